package com.beautify.studio.impl.smooth.presentation

/** The smooth tool's settings as its history keeps them: priority, title and enabled flag. */
data class Smooth(
    val priority: Int,
    val title: String?,
    val enabled: Boolean?,
)
