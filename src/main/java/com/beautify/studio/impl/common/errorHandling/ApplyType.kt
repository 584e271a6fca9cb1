package com.beautify.studio.impl.common.errorHandling

/**
 * How a tool's result is applied or left: from a popup or a notification, confirmed or
 * cancelled, applied by hand, or retried.
 */
enum class ApplyType {
    Popup,
    Notification,
    CONFIRM,
    CANCEL,
    MANUAL,
    RETRY,
}
