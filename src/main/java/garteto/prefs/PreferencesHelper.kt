/*
 * Reads and writes one named SharedPreferences file through a context held only weakly, so the
 * helper never keeps the context alive. Each method fetches the preferences again by the current
 * name, so setPreferencesName affects every later call. Once the context has been collected, reads
 * fall back to defaults or an empty map, and writes are silently dropped.
 */
package garteto.prefs

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference
import garteto.text.ModelStringHelpers

class PreferencesHelper(context: Context, private var prefsName: String?) {

    /** Weak reference to the context the preferences are read from */
    private val contextRef = WeakReference(context)

    fun setPreferencesName(name: String) {
        prefsName = name
    }

    fun getAll(): Map<String, *>? {
        val preferences = getPreferences()
        return if (preferences == null) emptyMap<String, Any>() else preferences.all
    }

    /**
     * Returns 0 both when the key is absent and when the context is gone.
     */
    fun getLong(key: String): Long {
        val preferences = getPreferences()
        return preferences?.getLong(key, DEFAULT_LONG_VALUE) ?: DEFAULT_LONG_VALUE
    }

    fun getString(key: String, defaultValue: String): String? {
        val preferences = getPreferences()
        return if (preferences == null) defaultValue else preferences.getString(key, defaultValue)
    }

    fun remove(key: String) {
        val preferences = getPreferences()
        preferences?.edit()?.remove(key)?.apply()
    }

    fun getPreferences(): SharedPreferences? =
        contextRef.get()?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    /**
     * Takes the value before the key, unlike putString, and hands the write to ModelStringHelpers.
     */
    fun putLong(value: Long, key: String) {
        val preferences = getPreferences()
        preferences?.let { ModelStringHelpers.putLong(it, key, value) }
    }

    fun putString(key: String, value: String) {
        val preferences = getPreferences()
        preferences?.edit()?.putString(key, value)?.apply()
    }

    companion object {
        private const val DEFAULT_LONG_VALUE = 0L
    }
}
