package com.picsart.detection.exception

/** Why a detection on a photo failed. */
enum class DetectionExceptionType {
    /** The segmentation found (almost) nothing in the photo. */
    SEGMENTS_DETECTION_ERROR
}
