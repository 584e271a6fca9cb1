package com.beautify.studio.impl.common.errorHandling

/**
 * Why an online tool's request failed: the device is offline, or the request itself failed.
 */
enum class NetworkErrorType {
    NO_INTERNET_CONNECTION,
    REQUEST_ERROR,
}
