package garteto.logging

import android.util.Log

/**
 * Debug logs of the app's registries: one line per entry, "label key separator value", under a tag.
 */
object DebugLog {
    @JvmStatic
    fun logEntry(label: String, key: Any?, separator: String, value: Any?, tag: String) {
        Log.d(tag, label + key + separator + value)
    }
}
