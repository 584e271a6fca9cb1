/*
 * Keeps per-feature dialog parameters parsed from the raw fetched app settings response, plus the
 * set of top-level keys whose settings object carries a particular field. loadDialogConfigs fills
 * configs and enabledKeys from that JSON, and getParameter then scans configs, so lookups return
 * null until a load has succeeded. Both public methods return at once while CrashGuard has this
 * object quarantined, and they hand any non-Exception Throwable to CrashGuard.reportCrash. Strings
 * used as log text and JSON field names are kept XOR-encoded in encodedStrings and built on demand
 * by decodeString.
 */
package garteto.appsettings

import android.util.Log
import com.facebook.c
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.J
import com.facebook.internal.s
import garteto.crash.CrashGuard
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

object DialogParameterStore {
    // Encoded string table, read through decodeString
    private val encodedStrings = shortArrayOf(
        8829, 8831, 8814, 8791, 8827, 8814, 8825, 8818, 8831, 8830, 8776, 8815, 8822, 8831,
        8782, 8803, 8810, 8831, 8762, 8828, 8827, 8819, 8822, 8831, 8830, 4982, 4961, 4983, 4976, 4982, 4973, 4967,
        4976, 4973, 4978, 4961, 4955, 4980, 4965, 4982, 4965, 4969, 1855, 1841, 1837, 4761, 4746, 4761, 4754, 4744,
        4786, 4765, 4753, 4761, 588, 603, 589, 586, 588, 599, 605, 586, 599, 584, 603, 622, 607, 588, 607, 595, 589,
        549, 618, 636, 621, 564, 550, 551, 2382, 2380, 2385, 2397, 2395, 2381, 2381, 2401, 2395, 2376, 2395, 2384,
        2378, 2401, 2384, 2399, 2387, 2395
    )

    /**
     * Rebuilt on each successful load; an entry is added only when its settings object holds the
     * nested parameter object.
     */
    @JvmField
    val configs = ArrayList<DialogConfig>()

    /**
     * Filled independently of configs, so a key can be enabled without having a DialogConfig and
     * the reverse.
     */
    @JvmField
    val enabledKeys = CopyOnWriteArraySet<String>()

    @JvmField
    var isLoaded = false

    @JvmField
    val TAG: String? = DialogParameterStore::class.java.canonicalName

    /**
     * Builds a string of end - start chars, with end exclusive, by XOR-ing each short with key;
     * for example decodeString(25, 42, k) reads indices 25 to 41 and yields 17 chars.
     */
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    class DialogConfig(
        @JvmField var featureName: String,
        @JvmField var parameters: HashMap<String, String>
    )

    /**
     * Returns the value from the first config in list order that has this featureName and contains
     * key; a non-matching config with the same name is skipped and the search continues.
     */
    fun getParameter(featureName: String?, key: String?): String? {
        if (CrashGuard.isQuarantined(this)) return null
        try {
            try {
                // Iterates over a copy of configs rather than the shared list itself.
                val dialogConfig = ArrayList(configs)
                val it = dialogConfig.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    if (next != null && featureName == next.featureName) {
                        val keySetIterator: Iterator<String> = next.parameters.keys.iterator()
                        while (keySetIterator.hasNext()) {
                            val preferenceKey: String = keySetIterator.next()
                            // Kotlin == compares string contents, and a null key never equals a
                            // map key, so a null key always yields null.
                            if (key == preferenceKey) {
                                return next.parameters[preferenceKey]
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Ordinary exceptions are only logged and fall through to the null result.
                Log.w(DialogParameterStore.TAG, decodeString(0, 25, 8730), ex)
            }
            return null
        } catch (th: Throwable) {
            CrashGuard.reportCrash(this, th)
            return null
        }
    }

    /**
     * Parses the cached app settings, then clears and refills configs and enabledKeys in that
     * order.
     */
    fun loadDialogConfigs() {
        if (CrashGuard.isQuarantined(this)) return
        val json: JSONObject
        try {
            val fetchedAppSettings: s? = FetchedAppSettingsManager.k(
                c.b(),
                false
            )
            // Missing settings or an empty response return before anything is cleared, so the
            // previous configs and keys stay in place.
            if (fetchedAppSettings == null) return
            val rawAppSettingsResponse: String? =
                fetchedAppSettings.m
            if (rawAppSettingsResponse == null || rawAppSettingsResponse.length == 0) {
                return
            }
            // Malformed JSON throws here and is caught below, again leaving existing state
            // untouched.
            json = JSONObject(rawAppSettingsResponse)
        } catch (ex: Exception) {
            return
        } catch (th: Throwable) {
            CrashGuard.reportCrash(this, th)
            return
        }
        try {
            // Clearing happens only after the JSON parsed, so a failed fetch never empties the
            // store.
            DialogParameterStore.configs.clear()
        } catch (ex: Exception) {
            return
        } catch (th: Throwable) {
            CrashGuard.reportCrash(this, th)
            return
        }
        try {
            DialogParameterStore.enabledKeys.clear()
            val keysIterator = json.keys()
            while (keysIterator.hasNext()) {
                val nextKey = keysIterator.next()
                // getJSONObject throws when a value is not an object; that ends the loop, so keys
                // after it are skipped and the lists stay partly filled.
                val jsonObject = json.getJSONObject(nextKey)
                if (jsonObject != null) {
                    val optJSONObject = jsonObject.optJSONObject(
                        decodeString(25, 42, 4868)
                    )
                    val parameters = HashMap<String, String>()
                    val config = DialogConfig(nextKey, parameters)
                    if (optJSONObject != null) {
                        // The empty placeholder map is replaced by J.j's result for the nested
                        // object, and only then is the config stored.
                        config.parameters = J.j(optJSONObject)
                        DialogParameterStore.configs.add(config)
                    }
                    // Membership depends only on whether the field exists, not on its value.
                    if (jsonObject.has(decodeString(78, 96, 2366))) {
                        DialogParameterStore.enabledKeys.add(nextKey)
                    }
                }
            }
        } catch (ex: Exception) {
            return
        } catch (th: Throwable) {
            CrashGuard.reportCrash(this, th)
        }
    }
}
