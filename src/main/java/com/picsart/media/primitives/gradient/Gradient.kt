package com.picsart.media.primitives.gradient

/**
 * A gradient: its colour stops in order of position.
 */
abstract class Gradient(val stops: List<GradientStop>)

/** color is ARGB; position runs from 0 to 1. */
data class GradientStop(val color: Int, val position: Double)
