package com.beautify.studio.impl.eyeBag.presentation

/** The eye bag tool's settings as its history keeps them: the mask, its feather, mode and size. */
data class EyeBag(
    val maskName: String?,
    val enabled: Boolean?,
    val feather: Int,
    val mode: Int,
    val inverted: Boolean,
    val size: Int,
)
