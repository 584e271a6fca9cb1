package garteto.geometry

/** A rectangle given by its origin and its size. */
data class BoundsRect(val origin: BoundsPoint, val size: BoundsSize)
