package com.picsart.detection.exception

/** A detection on a photo that failed, with the kind of its failure. */
class DetectionFailedException(message: String, @JvmField val type: DetectionExceptionType) : Exception(message)
