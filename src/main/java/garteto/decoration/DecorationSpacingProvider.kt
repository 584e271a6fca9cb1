package garteto.decoration

/**
 * Tells the space that a list keeps before its first item and after its last one.
 */
interface DecorationSpacingProvider {
    fun getEdges(): DecorationEdges
}

/**
 * The space at a list's two ends, in pixels: the margin, padding and inset at its start and at its end.
 */
data class DecorationEdges(
    val startMargin: Int,
    val startPadding: Int,
    val startInset: Int,
    val endMargin: Int,
    val endPadding: Int,
    val endInset: Int,
)
