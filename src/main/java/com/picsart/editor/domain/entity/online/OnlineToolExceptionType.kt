package com.picsart.editor.domain.entity.online

/**
 * Why an online tool's request failed: the network, or anything else on the way.
 */
enum class OnlineToolExceptionType {
    NETWORK_ERROR,
    SERVER_ERROR,
}
