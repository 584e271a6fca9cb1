package com.picsart.effect.common

import java.io.IOException

/**
 * An effect could not be loaded because the device is offline.
 */
class NoNetworkException : IOException()
