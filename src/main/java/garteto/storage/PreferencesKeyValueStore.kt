package garteto.storage

import android.content.SharedPreferences

/** A [KeyValueStore] kept in shared preferences: ints, longs, floats, booleans and strings. */
class PreferencesKeyValueStore(private val preferences: SharedPreferences) : KeyValueStore {

    override fun put(value: Any, key: String) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException(value.javaClass.name)
        }
        editor.apply()
    }

    override fun get(key: String, default: Any): Any? = preferences.all[key] ?: default
}
