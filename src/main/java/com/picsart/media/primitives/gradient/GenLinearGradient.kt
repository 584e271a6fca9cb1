package com.picsart.media.primitives.gradient

/** A linear gradient along the direction angle, in degrees. */
class GenLinearGradient(stops: List<GradientStop>, val angle: Double) : Gradient(stops)
