package com.beautify.studio.impl.settings.entity

/** The renderer a tool's session runs on, as its settings name it. */
enum class SessionType {
    GL,
    GPU
}
