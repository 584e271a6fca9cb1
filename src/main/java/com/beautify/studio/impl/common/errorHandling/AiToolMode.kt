package com.beautify.studio.impl.common.errorHandling

/**
 * How an AI tool runs: on its own over the whole photo, or on what the user marks by hand. Error
 * messages are chosen per mode.
 */
enum class AiToolMode {
    AUTO_MODE,
    MANUAL_MODE,
}
