package com.picsart.media.primitives.gradient

import com.picsart.media.primitives.Point

/** A conic gradient swept about center, starting at angle, in degrees. */
class GenConicalGradient(stops: List<GradientStop>, val center: Point, val angle: Double) : Gradient(stops)
