package garteto.PH

/**
 * A two-component vector of doubles.
 */
data class DoubleVector(val x: Double, val y: Double)
