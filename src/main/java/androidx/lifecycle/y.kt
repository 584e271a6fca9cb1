package androidx.lifecycle

/**
 * Saved state of a screen's view model: values kept by key, read back when the screen is made again.
 */
class y(initialState: Map<String, Any?> = emptyMap()) {
    private val values: MutableMap<String, Any?> = LinkedHashMap(initialState)

    // The value saved under key, or null when nothing is saved there.
    fun c(key: String): Any? = values[key]

    // Saves value under key, replacing what was saved there.
    fun h(value: Any?, key: String) {
        values[key] = value
    }
}
