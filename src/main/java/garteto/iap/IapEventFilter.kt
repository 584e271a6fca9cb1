package garteto.iap

import android.os.Bundle

import com.facebook.appevents.D
import com.facebook.appevents.OperationalDataEnum
import com.facebook.internal.FetchedAppSettingsManager

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Filters IAP event parameters and provides the rules for particular types of IAP events.
 */
object IapEventFilter {
    // Declared first: the properties below are decoded from it while the object is initialised.
    private var encodedStrings = shortArrayOf(3014, 3010, 3071, 3011, 3029, 3026, 3026, 3013, 3022, 3011, 3033, 6614, 6655, 6632, 6629, 6652, 6636, 6621, 6630, 6618, 6652, 6628, 1720, 1724, 1665, 1719, 1727, 1710, 1665, 1710, 1708, 1713, 1722, 1707, 1725, 1706, 1665, 1719, 1722, 1898, 1902, 1875, 1893, 1901, 1916, 1875, 1916, 1918, 1891, 1896, 1913, 1903, 1912, 1875, 1896, 1897, 1919, 1903, 1918, 1893, 1916, 1912, 1893, 1891, 1890, 10325, 10321, 10348, 10330, 10322, 10307, 10348, 10307, 10305, 10332, 10327, 10310, 10320, 10311, 10348, 10311, 10330, 10311, 10335, 10326, 6374, 6370, 6367, 6377, 6369, 6384, 6367, 6384, 6389, 6386, 6371, 6376, 6369, 6387, 6373, 6367, 6388, 6383, 6379, 6373, 6382, 7133, 7123, 7119)

    /**
     * Holds one decoded event name.
     */
    val allowedEvents =
        listOf(decodeString(0, 11, 2976))

    /**
     * Holds one decoded event name.
     */
    val blockedEvents =
        listOf(decodeString(11, 22, 6537))

    /**
     * Default rules, each a key paired with the list of its values, used when the app settings have none.
     */
    val defaultAllowedRules = listOf(
        decodeString(22, 39, 1758).let { it to listOf(it) },
        decodeString(39, 65, 1804).let { it to listOf(it) },
        decodeString(65, 85, 10291).let { it to listOf(it) },
        decodeString(85, 106, 6272).let {
            it to listOf(it)
        }
    )

    /**
     * 60,000 ms.
     */
    val flushIntervalMs = TimeUnit.MINUTES.toMillis(1)

    /**
     * Adds every string value of [parameters] to the operational data.
     * @param parameters The parameters to read from.
     * @param operationalParameters The operational parameters to add to.
     * @param operationalData The operational data to add to.
     * @return The resulting operational parameters and operational data.
     */
    fun filterParameters(
        parameters: Bundle?,
        operationalParameters: Bundle?,
        operationalData: D?
    ): Pair<Bundle?, D?> {
        var operationalParameters = operationalParameters
        var operationalData = operationalData
        // With no parameters, both inputs are returned unchanged.
        if (parameters == null) {
            return Pair(operationalParameters, operationalData)
        }
        // An exception ends the loop early. Values added before it stay in the returned pair.
        try {
            for (key in parameters.keySet()) {
                // Keys whose value is not a String, where getString gives null, are skipped.
                val value = parameters.getString(key) ?: continue
                // Each call may return new objects, so the returned pair replaces both locals
                // before the next key.
                D.b.b(
                    OperationalDataEnum.IAPParameters,
                    key,
                    value,
                    operationalParameters,
                    operationalData
                ).let {
                    operationalParameters = it.first
                    operationalData = it.second
                }
            }
        } catch (e: Exception) {
        }
        return Pair(operationalParameters, operationalData)
    }

    /**
     * Non-empty rules from the fetched settings win over the defaults. For a private domain, each
     * pair is inverted: ("a", ["x", "y"]) becomes ("x", ["a"]) and ("y", ["a"]).
     */
    fun getAllowedRules(usePrivateDomain: Boolean): List<Pair<String, List<String>>> {
        val settings =
            FetchedAppSettingsManager.b(com.facebook.c.b())
        val rules = settings?.w
        if (rules != null && rules.isNotEmpty()) {
            // The settings list is returned as it is, without building a new list.
            if (!usePrivateDomain) return rules
            val result = ArrayList<Pair<String, List<String>>>()
            for ((eventName, data) in rules) {
                for (datum in data) {
                    result.add(Pair(datum, listOf(eventName)))
                }
            }
            return result
        }
        return defaultAllowedRules
    }

    /**
     * Unlike getAllowedRules, this never falls back to defaults. It returns null when there are no
     * settings or the rules are null or empty.
     */
    fun getBlockedRules(usePrivateDomain: Boolean): List<Pair<String, List<String>>>? {
        val settings =
            FetchedAppSettingsManager.b(com.facebook.c.b())
                ?: return null
        val rules = settings.x
        if (rules != null && rules.isNotEmpty()) {
            // Same inversion as getAllowedRules when usePrivateDomain is true.
            if (!usePrivateDomain) return rules
            val result = ArrayList<Pair<String, List<String>>>()
            for ((eventName, data) in rules) {
                for (datum in data) {
                    result.add(Pair(datum, listOf(eventName)))
                }
            }
            return result
        }
        return null
    }

    private fun decodeString(start: Int, end: Int, key: Int): String {
        var index = start
        var str = ""
        while (index < end) {
            str += (encodedStrings[index].toInt() xor key).toChar()
            index++
        }
        return str
    }

}
