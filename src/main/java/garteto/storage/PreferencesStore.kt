package garteto.storage

import android.content.SharedPreferences

/** The app's preferences as a [KeyValueStore]: ints, floats, longs, booleans and strings by key. */
class PreferencesStore(private val preferences: SharedPreferences) : KeyValueStore {
    override fun put(value: Any, key: String) {
        preferences.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    override fun get(key: String, default: Any): Any? = preferences.all[key] ?: default
}
