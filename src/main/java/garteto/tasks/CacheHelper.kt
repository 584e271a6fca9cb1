package garteto.tasks

import android.content.Context
import android.content.SharedPreferences
import com.clevertap.android.sdk.CleverTapInstanceConfig

/** The analytics account's preferences: named stores, and keys scoped to one account. */
object CacheHelper {
    private const val PREFERENCES_NAME = "analytics"

    /** The preferences store of [namespace], or the account's main store when it is null. */
    @JvmStatic
    fun getPreferences(context: Context, namespace: String?): SharedPreferences =
        context.getSharedPreferences(if (namespace == null) PREFERENCES_NAME else PREFERENCES_NAME + "_" + namespace, Context.MODE_PRIVATE)

    @JvmStatic
    fun persist(editor: SharedPreferences.Editor) {
        editor.apply()
    }

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) {
        persist(getPreferences(context, null).edit().putInt(key, value))
    }

    /** [key] as stored for the account of [config]. */
    @JvmStatic
    fun storageKey(config: CleverTapInstanceConfig, key: String): String = key + ":" + config.a
}
