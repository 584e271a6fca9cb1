/*
 * Keeps a string-to-string map mirrored into a private SharedPreferences file, and separately
 * builds a JSON description of a view's ancestry. loadPrefs opens the preferences once, guarded by
 * the initialized flag, and fills cache from a stored string passed through J.D. saveParam loads
 * first if needed, updates cache and writes the whole map back through J.H. encodeViewPath does
 * not touch the stored state. Each entry point returns early when CrashGuard reports the object
 * quarantined, and hands any Throwable to CrashGuard.reportCrash instead of rethrowing it.
 */
package garteto.analytics

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.facebook.internal.J
import java.util.concurrent.atomic.AtomicBoolean
import garteto.crash.CrashGuard
import garteto.view.ViewUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ParamStore {
    private val cipherTable = shortArrayOf(2691, 2706, 2695, 2715, 2746, 2743, 7766, 7764, 7747, 7746, 7759, 7749, 7762, 7747, 7746, 7779, 7760, 7747, 7752, 7762, 7174, 7168, 7186, 7186, 7184, 7174, 7169, 7184, 7185, 7178, 7184, 7171, 7184, 7195, 7169, 7174, 7178, 7197, 7196, 7174, 7169, 7194, 7175, 7180, 3443, 3432, 3425, 3442, 3428, 3408, 3442, 3429, 3430, 3429, 3442, 3429, 3438, 3427, 3429, 3443, 7883, 7898, 7879, 7883, 1871, 1872, 1884, 1870, 4482, 4493, 4480, 4498, 4498, 4495, 4480, 4492, 4484, 56, 52, 54, 117, 61, 58, 56, 62, 57, 52, 52, 48, 117, 50, 53, 47, 62, 41, 53, 58, 55, 117, 8, 14, 28, 28, 30, 8, 15, 30, 31, 4, 30, 13, 30, 21, 15, 8, 4, 19, 18, 8, 15, 20, 9, 2, 1535, 1533, 1516, 1497, 1512, 1512, 1524, 1521, 1531, 1529, 1516, 1521, 1527, 1526, 1499, 1527, 1526, 1516, 1533, 1504, 1516, 1456, 1457, 1426, 9662, 1482, 1501, 1460, 1464, 1499, 1527, 1526, 1516, 1533, 1504, 1516, 1462, 1493, 1495, 1500, 1501, 1479, 1480, 1482, 1489, 1486, 1497, 1484, 1501, 1457, 8218, 8220, 8206, 8206, 8204, 8218, 8221, 8204, 8205, 8214, 8204, 8223, 8204, 8199, 8221, 8218, 8214, 8193, 8192, 8218, 8221, 8198, 8219, 8208, 5462, 5453, 5444, 5463, 5441, 5493, 5463, 5440, 5443, 5440, 5463, 5440, 5451, 5446, 5440, 5462)

    /**
     * Assigned only inside loadPrefs. If that load failed, the access in saveParam throws, and
     * saveParam's own catch reports it.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Holds the entries loaded from preferences plus every key set through saveParam; a later put
     * for the same key replaces the earlier value.
     */
    val cache: MutableMap<String, String> = mutableMapOf()

    /**
     * Set only after a load completes without throwing, so a failed load is tried again on the
     * next loadPrefs or saveParam call.
     */
    val initialized = AtomicBoolean(false)

    // Decodes an XOR-masked string from cipherTable.
    private fun decryptString(i1: Int, i2: Int, i3: Int): String {
        // The result has i2 - i1 characters taken from indices i1 up to, but not including, i2;
        // for example (60, 64, …) yields four characters.
        val cs = CharArray(i2 - i1)
        for (i in 0 until i2 - i1) {
            cs[i] = (cipherTable[i1 + i].toInt() xor i3).toChar()
        }
        return String(cs)
    }

    fun loadPrefs() {
        if (CrashGuard.isQuarantined(this)) {
            return
        }
        try {
            if (initialized.get()) return
            prefs = com.facebook.c.a().getSharedPreferences(decryptString(77, 123, 91), Context.MODE_PRIVATE)
            // A missing entry falls back to the empty default, and the ?: below also covers a null
            // from getString.
            val encodedParams = prefs.getString(decryptString(173, 197, 8265), "")
            cache.putAll(J.D(encodedParams ?: ""))
            // Set last, so a throw from any earlier step leaves the object unloaded.
            initialized.set(true)
        } catch (e: Throwable) {
            CrashGuard.reportCrash(this, e)
        }
    }

    @JvmStatic
    fun saveParam(key: String, value: String) {
        if (CrashGuard.isQuarantined(ParamStore::class.java)) {
            return
        }
        try {
            // Loading first merges the stored entries into cache before this key is added, so the
            // write below keeps them.
            if (!initialized.get()) loadPrefs()
            cache.put(key, value)
            // The whole map is serialized and written on every call, not just the new entry;
            // apply() commits in the background.
            prefs.edit().putString(decryptString(20, 44, 7253), J.H(cache.toMap())).apply()
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ParamStore::class.java, e)
        }
    }

    @JvmStatic
    fun encodeViewPath(view: View, tag: String): String? {
        if (CrashGuard.isQuarantined(ParamStore::class.java)) {
            return null
        }
        try {
            val rootObject = JSONObject()
            try {
                rootObject.put(decryptString(60, 64, 7871), tag)
                var node: View? = view
                val path = JSONArray()
                // Climbs through ViewUtils.getParentView until it returns null, so the array lists
                // the view's own class name first and the outermost ancestor last.
                while (node != null) {
                    path.put(node.javaClass.simpleName)
                    node = ViewUtils.getParentView(node)
                }
                rootObject.put(decryptString(68, 77, 4577), path)
            } catch (e: JSONException) {
            }
            // A JSONException above is swallowed, so whatever fields were put before it are still
            // passed on.
            return J.Q(rootObject.toString())
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ParamStore::class.java, e)
            return null
        }
    }
}
