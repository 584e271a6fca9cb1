package com.beautify.studio.common.exception

/** A beautify tool's failure, with the [type] of error that it was. */
class BeautifyFailedException(message: String, val type: ExceptionTypes) : Exception(message)

/** The kinds of error that a beautify tool fails with. */
enum class ExceptionTypes {
    UNDEFINED_ERROR,
    CLASS_NOT_FOUND_ERROR
}
