package com.beautify.studio.impl.faceFix.presentation

/** The face fix tool's settings: the flags and name of its settings, then its four levels. */
data class FaceFix(
    val shadow: Boolean,
    val antialias: Boolean,
    val label: String?,
    val firstLevel: Int,
    val secondLevel: Int,
    val thirdLevel: Int,
    val fourthLevel: Int,
)
