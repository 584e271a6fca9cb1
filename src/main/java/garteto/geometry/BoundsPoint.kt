package garteto.geometry

/** A point with double coordinates. */
data class BoundsPoint(val x: Double, val y: Double)
