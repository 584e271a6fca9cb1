package com.picsart.model.exception

import java.io.IOException

/**
 * A request could not be sent because the device is offline.
 */
class PicsArtNoNetworkException : IOException()
