package garteto.util

/**
 * Appends fields to a toString builder.
 */
object FieldFormatter {
    // Appends first, its following label, second and its following label, in that order.
    @JvmStatic
    fun appendFields(builder: StringBuilder, first: Any?, firstLabel: String, second: Any?, secondLabel: String) {
        builder.append(first).append(firstLabel).append(second).append(secondLabel)
    }
}
