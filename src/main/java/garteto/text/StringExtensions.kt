package garteto.text

/**
 * Extensions on String's companion.
 */
object StringExtensions {
    // The empty string.
    @JvmStatic
    fun empty(companion: String.Companion): String = ""
}
