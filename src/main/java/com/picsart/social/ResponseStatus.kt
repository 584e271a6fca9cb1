package com.picsart.social

/** The outcome of a social API call. */
enum class ResponseStatus {
    SUCCESS,
    ERROR,
    UNAUTHORIZED,
    EMAIL_NOT_VERIFIED
}
