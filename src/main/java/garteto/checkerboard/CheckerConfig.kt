package garteto.checkerboard

/**
 * The checkerboard shown behind a canvas image where it is transparent: how many times its tile repeats, and the
 * colour under it.
 */
data class CheckerConfig(val repeatCount: Int, val backgroundColor: Int)
