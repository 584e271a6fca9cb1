package garteto.geometry

/** A rectangle given by its origin and its size. */
data class BoundsRect(val origin: Point2, val size: Size2)
