package garteto.geometry

/** A width and a height, in doubles. */
data class Size2(val width: Double, val height: Double)
