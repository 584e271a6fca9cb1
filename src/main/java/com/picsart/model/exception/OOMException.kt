package com.picsart.model.exception

/** Thrown when an image could not be made for want of memory. */
class OOMException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
