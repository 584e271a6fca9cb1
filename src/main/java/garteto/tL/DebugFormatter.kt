package garteto.tL

/**
 * Builds the debug text of a one-field object: the label, then the value, then the closing text.
 */
object DebugFormatter {

    @JvmStatic
    fun format(label: String, closing: String, value: Any?): String {
        return StringBuilder(label).append(value).append(closing).toString()
    }
}
