package garteto.geometry

/** A point with double coordinates. */
data class Point2(val x: Double, val y: Double)
