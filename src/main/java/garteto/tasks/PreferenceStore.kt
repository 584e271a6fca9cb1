package garteto.tasks

import android.content.Context

/** Reads the analytics account's stored values from its main preferences store. */
object PreferenceStore {
    /** The text stored under [key], or [defaultValue] when none is. */
    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        CacheHelper.getPreferences(context, null).getString(key, defaultValue)
}
