/*
 * Keeps only those ruled bundle parameters whose values pass a rule loaded from JSON. loadRules
 * fills valueRules (case-insensitive exact values) and patternRules (regular expressions) per
 * parameter key, merging rules that repeat a key. filterBundle removes each ruled key whose string
 * value matches neither its patterns nor its values; keys with no rule stay. Filtering acts only
 * while enabled is true, but loadRules reads rules only while it is false, so rules must be loaded
 * before enabling. filterBundle, loadRules and matchesAnyValue each check CrashGuard quarantine
 * first and report caught errors to it.
 */
package garteto.eventparams

import android.os.Bundle
import com.facebook.internal.J
import garteto.crash.CrashGuard
import org.json.JSONArray
import java.util.Locale

object ParamRuleFilter {
    /**
     * decode reads the slices 3–6, 6–11, 11–30 and 30–47 of this array, one for each JSON field
     * name loadRules uses.
     */
    private val encodedChars = shortArrayOf(
        9235, 9245, 9217, 4134, 4136, 4148, 9051, 9036, 9025, 9048, 9032, 9801, 9822, 9802,
        9806, 9810, 9801, 9822, 9828, 9822, 9795, 9818, 9816, 9807, 9828, 9814, 9818, 9807, 9816, 9811, 6938, 6917,
        6942, 6927, 6916, 6942, 6915, 6923, 6918, 6965, 6919, 6923, 6942, 6921, 6914, 6927, 6937, 8092, 8064, 8065,
        8091, 8136, 8073, 8091, 8136, 8066, 8073, 8094, 8073, 8134, 8068, 8073, 8070, 8079, 8134, 8123, 8092, 8090,
        8065, 8070, 8079, 8129, 8134, 8092, 8071, 8100, 8071, 8095, 8077, 8090, 8107, 8073, 8091, 8077, 8128, 8100,
        8071, 8075, 8073, 8068, 8077, 8134, 8122, 8103, 8103, 8124, 8129
    )
    /**
     * Per-key regexes; a value that fully matches any one of them keeps the key. A null entry
     * counts as no pattern rule.
     */
    val patternRules: HashMap<String, HashSet<String>?> = HashMap()
    /**
     * Per-key allowed values, compared case-insensitively by matchesAnyValue. A null entry counts
     * as no value rule.
     */
    val valueRules: HashMap<String, HashSet<String>?> = HashMap()
    var enabled = false

    // XOR-decodes encodedChars[start until end] with the given key
    private fun decode(start: Int, end: Int, key: Int): String {
        val stringFromCharCodes = CharArray(end - start)
        var m = 0
        while (m < end - start) {
            stringFromCharCodes[m] = encodedChars[start + m].toInt().xor(key).toChar()
            m += 1
        }
        return String(stringFromCharCodes)
    }

    @JvmStatic
    fun filterBundle(bundle: Bundle?) {
        if (!CrashGuard.isQuarantined(ParamRuleFilter::class.java)) {
            try {
                if (enabled && bundle != null) {
                    // Removals are gathered first and applied after the loop, so the bundle's key
                    // set is not changed while it is iterated.
                    val keysToRemove = ArrayList<String>()
                    val keySet = bundle.keySet()
                    for (key in keySet) {
                        // Kotlin's toString on the raw value turns 5 into "5" and a null value
                        // into "null" before any comparison.
                        val value = bundle.get(key).toString()
                        val patterns = patternRules[key]
                        val values = valueRules[key]
                        // Keys with no rule of either kind are always kept.
                        if (patterns == null && values == null) {
                            continue
                        }
                        var matchesPattern = false
                        // While quarantined, patterns are not checked, so only an exact value can
                        // keep the key.
                        if (!CrashGuard.isQuarantined(this)) {
                            try {
                                if (patterns != null) {
                                    for (pattern in patterns) {
                                        // matches needs the whole value to match, so the pattern
                                        // \d+ keeps "42" but not "a42". Each pattern is compiled
                                        // again for every key on every call.
                                        if (Regex(pattern).matches(value)) {
                                            matchesPattern = true
                                            break
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // An invalid pattern ends the pattern check for this key, leaving
                                // the value list to decide.
                                CrashGuard.reportCrash(this, e)
                            }
                        }
                        val matchesValue = matchesAnyValue(value, values)
                        // For example, patterns {\d+} and values {yes} keep "12" and "YES" but
                        // drop "no".
                        if (false == matchesPattern && false == matchesValue) {
                            keysToRemove.add(key)
                        }
                    }
                    for (key in keysToRemove) {
                        bundle.remove(key)
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.reportCrash(ParamRuleFilter::class.java, e)
            }
        }
    }

    fun loadRules(jsonArray: JSONArray?) {
        // Rules are added to the existing maps, which are never cleared here, so repeated calls
        // build on earlier rules.
        val patternMap = patternRules
        val valueMap = valueRules
        val keyField = decode(3, 6, 4173)
        if (!CrashGuard.isQuarantined(this)) {
            try {
                // Once filtering is enabled, this method changes nothing.
                if (jsonArray != null && false == enabled) {
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // A missing key field throws to the outer catch, which stops processing
                        // the remaining entries.
                        val key = jsonObject.getString(keyField)
                        if (key != null && false == (key.length == 0)) {
                            try {
                                // Any exception for this entry from here on removes every rule for
                                // this key, including rules merged from earlier entries.
                                val rules = jsonObject.getJSONArray(decode(6, 11, 9005))
                                for (j in 0 until rules.length()) {
                                    // Each rule object holds a boolean that chooses the
                                    // exact-value map over the pattern map, plus its list of
                                    // entries.
                                    val exactMatch = rules.getJSONObject(j).getBoolean(decode(11, 30, 9787))
                                    val entries = rules.getJSONObject(j).getJSONArray(decode(30, 47, 7018))
                                    var values: HashSet<String>? = null
                                    // While quarantined, values stays null, and a key with no
                                    // existing set then stores null.
                                    if (!CrashGuard.isQuarantined(this)) {
                                        try {
                                            values = try {
                                                // A null result or an exception both give an empty
                                                // set. That empty set still counts as a rule, so
                                                // filterBundle removes the key whatever its value.
                                                J.g(entries) ?: HashSet()
                                            } catch (e: Exception) {
                                                HashSet()
                                            }
                                        } catch (e: Throwable) {
                                            CrashGuard.reportCrash(this, e)
                                        }
                                    }
                                    // A second rule of the same kind for a key is merged into the
                                    // existing set, so {"a"} followed by {"b"} gives {"a","b"}.
                                    if (exactMatch) {
                                        val existing = valueMap[key]
                                        if (existing != null) {
                                            existing.addAll(values!!)
                                            values = existing
                                        }
                                        valueMap[key] = values
                                    } else {
                                        val existing = patternMap[key]
                                        if (existing != null) {
                                            existing.addAll(values!!)
                                            values = existing
                                        }
                                        patternMap[key] = values
                                    }
                                }
                            } catch (e: Exception) {
                                valueMap.remove(key)
                                patternMap.remove(key)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.reportCrash(this, e)
            }
        }
    }

    /**
     * Both sides are lowercased with Locale.ROOT, so the result does not depend on the device
     * locale. Null candidates, quarantine and caught errors all give false.
     */
    fun matchesAnyValue(value: String, candidates: Set<String>?): Boolean {
        if (CrashGuard.isQuarantined(this)) {
            return false
        }
        try {
            if (candidates == null) {
                return false
            }
            for (candidate in candidates) {
                if (candidate.toLowerCase(Locale.ROOT) == value.toLowerCase(Locale.ROOT)) {
                    return true
                }
            }
            return false
        } catch (e: Throwable) {
            CrashGuard.reportCrash(this, e)
        }
        return false
    }
}
