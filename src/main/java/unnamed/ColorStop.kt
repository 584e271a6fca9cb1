package unnamed

/**
 * A stop of a gradient: where it sits along the gradient (0 to 1), its colour as hex text (or none) and its opacity.
 */
data class ColorStop(val offset: Float, val color: String?, val opacity: Double)
