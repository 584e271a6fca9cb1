package com.beautify.studio.impl.redEye.presentation

/**
 * One red-eye lens as the tool keeps it: its place and size on the photo, its intensity, the id
 * that pairs it with the other eye, its sampling, exposure and brightness powers, and whether face
 * detection placed it.
 */
data class LensItem(
    val positionX: Int,
    val positionY: Int,
    val size: Int,
    val intensity: Int,
    val color: String,
    val samplingPower: Int,
    val exposurePower: Int,
    val brightnessPower: Int,
    val autoMode: Boolean,
)
