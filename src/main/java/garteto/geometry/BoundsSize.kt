package garteto.geometry

/** A width and a height, in doubles. */
data class BoundsSize(val width: Double, val height: Double)
