package com.picsart.effect.core

/** The renderer an effect session runs on. */
enum class SessionType {
    GL,
    GPU
}
