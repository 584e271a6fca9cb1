package garteto.numbers

/**
 * Reads numbers from text.
 */
object NumberUtils {
    /** The number that [text] holds, blanks around it ignored, or null when it holds none. */
    @JvmStatic
    fun parseDouble(text: String): Double? = text.trim().toDoubleOrNull()
}
