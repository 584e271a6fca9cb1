/*
 * Removes event parameters from a Bundle using rules fetched from app settings. loadRules rebuilds
 * blockedKeys, which apply to every event type, and keyRules, which map a type name to its own key
 * set. stripBlockedKeys then deletes each bundle key found in either, and stores the removed names
 * as one JSON array string under a decoded key. Neither method sets enabled, so nothing is
 * stripped until enabled is set elsewhere, and nothing matches until loadRules has run. Both
 * methods stop early when CrashGuard reports the object quarantined, and hand caught errors to
 * CrashGuard.reportCrash.
 */
package garteto.eventparams

import android.os.Bundle
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.J
import garteto.crash.CrashGuard
import org.json.JSONArray

object ParamFilter {
    /**
     * Every decode call reads a slice of this one array (ranges 12–24, 24–29, 29–32 and 32–47), so
     * editing it changes all the decoded strings.
     */
    private val encodedChars = shortArrayOf(
        410, 393, 410, 401, 395, 433, 414, 402, 410, 6788, 6794, 6806, 791, 814, 801, 804, 828,
        813, 826, 813, 812, 771, 813, 817, 1967, 1976, 1973, 1964, 1980, 5620, 5626, 5606, 8102, 8116, 8109, 8106,
        8125, 8114, 8102, 8125, 8092, 8095, 8088, 8076, 8085, 8077, 8102, 7020, 7034, 7025, 7020, 7030, 7019, 7030,
        7017, 7034, 6991, 7038, 7021, 7038, 7026, 7020, 6988, 7036, 7024, 7023, 7034
    )
    /**
     * Keys stripped from bundles of every type; loadRules replaces this set as a whole.
     */
    var blockedKeys: HashSet<String> = HashSet()
    /**
     * Type-specific key sets; a set only affects bundles passed with that exact type string.
     */
    var keyRules: HashMap<String, HashSet<String>> = HashMap()
    var enabled = false

    // XOR-decodes encodedChars[start until end] with the given key
    private fun decode(start: Int, end: Int, key: Int): String {
        // The result length is end - start, so decode(12, 24, 840) yields a 12-character string.
        val stringFromCharCodes = CharArray(end - start)
        var m = 0
        while (m < end - start) {
            stringFromCharCodes[m] = encodedChars[start + m].toInt().xor(key).toChar()
            m += 1
        }
        return String(stringFromCharCodes)
    }

    @JvmStatic
    fun stripBlockedKeys(bundle: Bundle?, type: String) {
        if (CrashGuard.isQuarantined(ParamFilter::class.java))
            return
        try {
            if (enabled && bundle != null) {
                // With no global keys and no rule for this type, no key could match, so the bundle
                // is left as is.
                if (blockedKeys.isEmpty() && false == keyRules.containsKey(type)) {
                    return
                }
                val jsonArray = JSONArray()
                try {
                    val typeKeys = keyRules[type]
                    // Iterates over a copy so that bundle.remove inside the loop does not change
                    // the set being iterated.
                    val arrayList = ArrayList(bundle.keySet())
                    val itr = arrayList.iterator()
                    while (itr.hasNext()) {
                        val key = itr.next()
                        // Quarantine is checked again for each key; once it is set, the remaining
                        // keys are kept.
                        if (CrashGuard.isQuarantined(this)) {
                            continue
                        }
                        try {
                            // A key is kept unless it is globally blocked or listed in a non-empty
                            // set for this type. For example, blockedKeys {a} and keyRules[type]
                            // {b} strip a and b from a bundle holding a, b and c.
                            if (false == blockedKeys.contains(key) && (typeKeys == null || typeKeys.isEmpty() || false == typeKeys.contains(key))) {
                                continue
                            }
                        } catch (e: Throwable) {
                            CrashGuard.reportCrash(this, e)
                            continue
                        }
                        // Removal and recording happen together, so the array lists exactly the
                        // deleted keys.
                        bundle.remove(key)
                        jsonArray.put(key)
                    }
                } catch (e: Exception) {
                }
                // The summary entry is added only when at least one key was removed, including
                // keys removed before an exception cut the loop short.
                if (jsonArray.length() > 0) {
                    // The value is the array's string form, for example ["a","b"].
                    bundle.putString(decode(12, 24, 840), jsonArray.toString())
                }
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(ParamFilter::class.java, e)
        }
    }

    fun loadRules() {
        // Both field names are decoded on every call, before the quarantine check.
        val listField = decode(24, 29, 2009)
        val nameField = decode(29, 32, 5535)
        if (CrashGuard.isQuarantined(this)) {
            return
        }
        try {
            val applicationId = com.facebook.c.b()
            // A null settings result returns at once and leaves the earlier rules in place.
            val settings = FetchedAppSettingsManager.k(applicationId, false) ?: return
            try {
                // Both collections are reset before parsing, so older rules are lost even if
                // parsing then fails. The empty catch below keeps whatever was parsed before the
                // failure.
                blockedKeys = HashSet()
                keyRules = HashMap()
                val rules = settings.r
                if (rules != null) {
                    if (!(rules.length() == 0)) {
                        for (i in 0 until rules.length()) {
                            val jsonObject = rules.getJSONObject(i)
                            val has = jsonObject.has(nameField)
                            val has2 = jsonObject.has(listField)
                            // Entries lacking either field are skipped.
                            if (has && has2) {
                                val type = jsonObject.getString(nameField)
                                val keys = jsonObject.getJSONArray(listField)
                                if (keys != null) {
                                    // A null result from J.g leaves this entry unused.
                                    val keySet = J.g(keys)
                                    if (keySet != null) {
                                        // An entry whose name equals this decoded string becomes
                                        // the global set. A later entry like it replaces the
                                        // earlier one, and a repeated type name overwrites its
                                        // keyRules entry in the same way.
                                        if (type == decode(32, 47, 8185)) {
                                            blockedKeys = keySet
                                        } else {
                                            keyRules[type] = keySet
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.reportCrash(this, e)
        }
    }
}
