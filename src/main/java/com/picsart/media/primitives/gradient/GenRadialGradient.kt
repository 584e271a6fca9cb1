package com.picsart.media.primitives.gradient

import com.picsart.media.primitives.Point
import garteto.PH.DoubleVector

/** A radial gradient about center, with radius x horizontally and y vertically. */
class GenRadialGradient(stops: List<GradientStop>, val center: Point, val radius: DoubleVector) : Gradient(stops)
