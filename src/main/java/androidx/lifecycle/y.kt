package androidx.lifecycle

/**
 * Saved state of a screen's view model: values kept by key, read back when the screen is made again.
 */
open class y(initialState: Map<String, Any?> = emptyMap()) {
    private val values: MutableMap<String, Any?> = LinkedHashMap(initialState)
    private val liveValues: MutableMap<String, MutableLiveData<Any?>> = HashMap()

    // Whether a value is saved under key.
    fun b(key: String): Boolean = values.containsKey(key)

    // The value saved under key, or null when nothing is saved there.
    fun c(key: String): Any? = values[key]

    // Saves value under key, replacing what was saved there; the key's live data, if any, gets it too.
    fun h(value: Any?, key: String) {
        values[key] = value
        liveValues[key]?.setValue(value)
    }

    // The live data of the value saved under key: it holds that value, if one is saved, and each later save.
    @Suppress("UNCHECKED_CAST")
    fun <T> d(key: String): MutableLiveData<T> {
        val live = liveValues.getOrPut(key) {
            MutableLiveData<Any?>().also { if (values.containsKey(key)) it.setValue(values[key]) }
        }
        return live as MutableLiveData<T>
    }
}
