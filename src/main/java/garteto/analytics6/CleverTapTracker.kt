/*
 * Bridges AnalyticsSink calls to a CleverTap instance that is built once in the constructor.
 * Construction reads two config values through ConfigValueReader, which share a third decoded
 * argument. If either value is null, a decoded message goes to i in the CleverTap package and
 * cleverTapApi stays null. Every method except setPushToken checks cleverTapApi first, so without
 * credentials they send nothing, though pushEvent, pushEventName, incrementCounter and
 * pushProfileProperty still log through PALog. All literals come from one XOR-encoded short table,
 * which decodeString reads per call.
 */
package garteto.analytics6

import android.app.Application
import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.picsart.logger.PALog
import garteto.tasks.CleverTapConfigHelper
import garteto.collections.MapUtils
import garteto.config.ConfigValueReader
import garteto.tracking.AnalyticsSink
import unnamed.Appenders

/**
 * [AnalyticsSink] implementation that forwards to CleverTap.
 */
class CleverTapTracker(application: Application) : AnalyticsSink {
    /**
     * Set once in init and never reassigned. It is non-null only when both config values were
     * found, and every null check below rests on that one decision.
     */
    val cleverTapApi: CleverTapAPI?

    init {
        // This is the shared third argument for both ConfigValueReader lookups. Each decodeString
        // call builds a fresh String from a slice of encodedStrings.
        val w = decodeString(31, 42, 9964)
        val clevertapKey = ConfigValueReader(decodeString(7, 21, 8566), decodeString(21, 31, 2860), w).read()
        val clevertapToken = ConfigValueReader(decodeString(42, 52, 4282), decodeString(52, 58, 6253), w).read()
        var cleverTapConfig: CleverTapInstanceConfig? = null
        // Either value missing means no config object. The decoded message is handed to i, and
        // cleverTapConfig stays null, which leads to the null branch below.
        if (clevertapKey == null || clevertapToken == null) {
            com.clevertap.android.sdk.a.i(decodeString(61, 112, 2050))
        } else {
            // The config gets the context from CleverTapConfigHelper, both read values, a decoded
            // three-char string and false.
            cleverTapConfig = CleverTapInstanceConfig(
                CleverTapConfigHelper.fromApplication(application), clevertapKey,
                clevertapToken, decodeString(58, 61, 5623), false
            )
        }
        // Without credentials no CleverTap instance is created
        cleverTapApi = if (cleverTapConfig != null) {
            // g receives a one-element array holding a decoded string before the config reaches j,
            // which returns the instance stored in cleverTapApi.
            cleverTapConfig.g(arrayOf(decodeString(112, 120, 4490)))
            CleverTapAPI.j(application, cleverTapConfig)
        } else {
            null
        }
    }

    /**
     * Sends a one-entry map, a decoded key mapped to s, through b.f.K0. setUserEmail follows the
     * same path with a different decoded key.
     */
    override fun setUserName(s: String) {
        if (cleverTapApi != null) {
            cleverTapApi.b.f.K0(
                Appenders.toMap(
                    decodeString(125, 130, 4183),
                    s
                )
            )
        }
    }

    override fun setUserEmail(s: String) {
        if (cleverTapApi != null) {
            cleverTapApi.b.f.K0(
                Appenders.toMap(
                    decodeString(134, 138, 1681),
                    s
                )
            )
        }
    }

    /**
     * The map may be null and is passed straight to k without a check of its own.
     */
    override fun pushProfile(map: Map<String, Any>?) {
        if (cleverTapApi != null) {
            cleverTapApi.k(map)
        }
    }

    /**
     * Ignores cleverTapApi and resolves an instance from the Context via f instead. The token can
     * therefore be forwarded even when this tracker built no instance, and it is dropped only when
     * f returns null.
     */
    override fun setPushToken(context: Context, s: String) {
        val instance = CleverTapAPI.f(context)
        if (instance != null) {
            instance.b.p.e(s)
        }
    }

    /**
     * Logs a decoded tag and the message prefix + s + separator + map, then sends s and map
     * through l whenever an instance exists.
     */
    override fun pushEvent(s: String, map: Map<String, Any>) {
        PALog.log(
            decodeString(221, 241, 9753),
            decodeString(174,210, 9916) + s + decodeString(210, 221, 3103) + map
        )
        if (cleverTapApi != null) {
            cleverTapApi.l(s, map)
        }
    }

    override fun pushEventName(s: String) {
        PALog.log(decodeString(279, 299, 5176), decodeString(250, 279, 8822) + s)
        // Names that trim to empty are not sent; trimming drops chars with code up to ' ', so "  "
        // becomes "" and is skipped. A null map is passed to l because only the name is tracked.
        if (cleverTapApi != null && !(s == null || s.trim { it <= ' ' }.isEmpty())) {
            cleverTapApi.l(s, null)
        }
    }

    /**
     * The increment is fixed at 1. It is logged, then passed with s and a decoded string to x0.
     */
    override fun incrementCounter(s: String) {
        val value = 1
        PALog.log(
            decodeString(330, 350, 6009),
            decodeString(302, 327, 5357) + s + decodeString(327, 330, 6590) + value
        )
        if (cleverTapApi != null) {
            cleverTapApi.b.f.x0(value, s, decodeString(350, 355, 2726))
        }
    }

    /**
     * Wraps the single pair (s, o) into a map via MapUtils and sends it through K0, the same path
     * setUserName uses.
     */
    override fun pushProfileProperty(o: Any, s: String) {
        PALog.log(decodeString(391, 411, 9412), decodeString(363, 388, 2972) + s + decodeString(388, 391, 9734) + o)
        if (cleverTapApi != null) {
            cleverTapApi.b.f.K0(MapUtils.toMap(Pair(s, o)))
        }
    }

    companion object {
        /**
         * Concatenated encoded literals. Each call site names its slice by start and end along
         * with the key that decodes it, so a slice and its key must change together.
         */
        private val encodedStrings = shortArrayOf(
            4061, 4049, 4048, 4042,
            4059, 4038, 4042, 8523,
            8523, 8449, 8480, 8515,
            8477, 8482, 8506, 8519,
            8465, 8498, 8518, 8504,
            8453, 2833, 2883, 2845,
            2914, 2912, 2918, 2938,
            2886, 2912, 2927, 9949,
            9922, 9949, 9922, 9950,
            9922, 9950, 9922, 9949,
            9922, 9949, 4231, 4231,
            4331, 4342, 4304, 4340,
            4349, 4296, 4343, 4307,
            6237, 6180, 6202, 6171,
            6179, 6204, 5506, 5508,
            5574, 2113, 2158, 2151,
            2164, 2151, 2160, 2134,
            2147, 2162, 2082, 2147,
            2145, 2145, 2157, 2167,
            2156, 2166, 2123, 2150,
            2082, 2147, 2156, 2150,
            2082, 2147, 2145, 2145,
            2157, 2167, 2156, 2166,
            2134, 2157, 2153, 2151,
            2156, 2082, 2145, 2147,
            2156, 2156, 2157, 2166,
            2082, 2144, 2151, 2082,
            2156, 2167, 2158, 2158,
            4547, 4590, 4591, 4580,
            4606, 4579, 4606, 4595,
            3009, 3017, 3013, 3021,
            3016, 4114, 4154, 4150,
            4158, 4155, 6871, 6872,
            6868, 6876, 1759, 1776,
            1788, 1780, 3027, 3039,
            3038, 3012, 3029, 3016,
            3012, 8023, 8000, 8003,
            8023, 8000, 8022, 8013,
            8000, 8001, 8049, 8010,
            8014, 8000, 8011, 1858,
            1873, 1858, 1865, 1875,
            1897, 1862, 1866, 1858,
            6260, 6245, 6262, 6245,
            6249, 6263, 9936, 9939,
            9947, 9947, 9941, 9938,
            9947, 9884, 9951, 9929,
            9935, 9928, 9939, 9937,
            9884, 9945, 9930, 9945,
            9938, 9928, 9884, 9928,
            9939, 9884, 9951, 9936,
            9945, 9930, 9945, 9934,
            9928, 9949, 9932, 9884,
            9873, 9884, 3123, 3135,
            3183, 3198, 3181, 3198,
            3186, 3180, 3109, 3135,
            3135, 9818, 9845, 9852,
            9839, 9852, 9835, 9805,
            9848, 9833, 9806, 9835,
            9848, 9833, 9833, 9852,
            9835, 9808, 9844, 9833,
            9845, 9525, 9510, 9525,
            9534, 9508, 9502, 9521,
            9533, 9525, 8730, 8729,
            8721, 8721, 8735, 8728,
            8721, 8790, 8723, 8704,
            8723, 8728, 8706, 8790,
            8706, 8729, 8790, 8725,
            8730, 8723, 8704, 8723,
            8708, 8706, 8727, 8710,
            8790, 8795, 8790, 5243,
            5204, 5213, 5198, 5213,
            5194, 5228, 5209, 5192,
            5231, 5194, 5209, 5192,
            5192, 5213, 5194, 5233,
            5205, 5192, 5204, 108,
            98, 126, 5278, 5256,
            5273, 5294, 5272, 5278,
            5273, 5250, 5248, 5304,
            5278, 5256, 5279, 5292,
            5273, 5273, 5279, 5252,
            5263, 5272, 5273, 5256,
            5325, 5312, 5325, 6558,
            6531, 6558, 5946, 5909,
            5916, 5903, 5916, 5899,
            5933, 5912, 5897, 5934,
            5899, 5912, 5897, 5897,
            5916, 5899, 5936, 5908,
            5897, 5909, 2690, 2767,
            2760, 2757, 2772, 1573,
            1579, 1591, 6375, 6384,
            6397, 6372, 6388, 3055,
            3065, 3048, 3039, 3049, 3055, 3048, 3059,
            3057, 3017, 3055, 3065,
            3054, 3037, 3048, 3048,
            3054, 3061, 3070, 3049,
            3048, 3065, 3004, 2993,
            3004, 9766, 9787, 9766,
            9351, 9384, 9377, 9394,
            9377, 9398, 9360, 9381,
            9396, 9363, 9398, 9381,
            9396, 9396, 9377, 9398,
            9357, 9385, 9396, 9384
        )

        /**
         * Builds end - start chars by XORing each entry from start with key. A range past the
         * table throws IndexOutOfBoundsException.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val cAll = CharArray(end - start)

            for (i in 0 until end - start) {
                cAll[i] = ((encodedStrings[start + i].toInt()) xor key).toChar()
            }

            return String(cAll)
        }
    }
}
