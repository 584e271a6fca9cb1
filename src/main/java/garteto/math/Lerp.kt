package garteto.math

/**
 * The value [fraction] of the way from [start] to [end]: 0 gives start, 1 gives end.
 */
fun lerp(fraction: Float, start: Float, end: Float): Float = start + (end - start) * fraction
