package com.picsart.model.exception

import java.net.SocketTimeoutException

/**
 * A request got no answer in time.
 */
class PicsArtSocketTimeoutException : SocketTimeoutException()
