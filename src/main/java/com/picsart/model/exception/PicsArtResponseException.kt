package com.picsart.model.exception

import java.io.IOException

/**
 * The server answered a request with an error.
 */
class PicsArtResponseException : IOException()
