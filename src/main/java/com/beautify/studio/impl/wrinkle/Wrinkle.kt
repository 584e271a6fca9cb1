package com.beautify.studio.impl.wrinkle

/** The wrinkle tool's settings as its history keeps them: feather, size and the mask. */
data class Wrinkle(
    val feather: Int,
    val size: Int,
    val enabled: Boolean?,
    val maskName: String?,
    val inverted: Boolean,
)
