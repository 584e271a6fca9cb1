/*
 * Implements each AnalyticsSink method by writing one PALog entry and doing nothing else. Each
 * entry is a decoded tag plus a decoded message prefix joined with some of the call's arguments.
 * Every text comes from one XOR-encoded table sliced by decodeString with a per-call key.
 */
package garteto.analytics6

import android.content.Context
import com.picsart.logger.PALog
import garteto.tracking.AnalyticsSink

/**
 * [AnalyticsSink] implementation that only logs the calls via [PALog].
 */
class LoggingAnalyticsTracker : AnalyticsSink {

    companion object {
        /**
         * One flat table for all messages. Every call below names its own slice and key, so
         * inserting entries shifts every later range.
         */
        private val encodedStrings = shortArrayOf(
            4550, 4558, 4546, 4554, 4559, 2214, 2224, 2209, 2176, 2214, 2224, 2215, 2192, 2232,
            2228, 2236, 2233, 2293, 2296, 2293, 3790, 3814, 3835, 3839, 3826, 3785, 3833, 3818, 3825, 3822, 3804, 3833,
            3818, 3835, 3835, 3822, 3833, 3778, 3814, 3835, 3815, 9761, 9774, 9762, 9770, 5987, 6005, 5988, 5957, 5987,
            6005, 5986, 5982, 6001, 6013, 6005, 5936, 5949, 5936, 9867, 9891, 9918, 9914, 9911, 9868, 9916, 9903, 9908,
            9899, 9881, 9916, 9903, 9918, 9918, 9899, 9916, 9863, 9891, 9918, 9890, 2742, 2721, 2723, 2733, 2743, 2736,
            2721, 2742, 2788, 2737, 2743, 2721, 2742, 2788, 2793, 2788, 9557, 9597, 9568, 9572, 9577, 9554, 9570, 9585,
            9578, 9589, 9543, 9570, 9585, 9568, 9568, 9589, 9570, 9561, 9597, 9568, 9596, 8370, 8382, 8383, 8357, 8372,
            8361, 8357, 3174, 3185, 3186, 3174, 3185, 3175, 3196, 3185, 3184, 3136, 3195, 3199, 3185, 3194, 339, 379,
            358, 354, 367, 340, 356, 375, 364, 371, 321, 356, 375, 358, 358, 371, 356, 351, 379, 358, 378, 1693, 1674,
            1672, 1670, 1692, 1691, 1674, 1693, 1708, 1667, 1674, 1689, 1674, 1693, 1723, 1678, 1695, 1727, 1690, 1692,
            1671, 1698, 1674, 1692, 1692, 1678, 1672, 1674, 1692, 7335, 7348, 7335, 7340, 7350, 7308, 7331, 7343, 7335,
            219, 204, 193, 216, 200, 1928, 1931, 1923, 1959, 1937, 1943, 1936, 1931, 1929, 1953, 1938, 1921, 1930, 1936,
            1988, 1993, 1988, 2810, 2784, 2810, 4050, 4090, 4071, 4067, 4078, 4053, 4069, 4086, 4077, 4082, 4032, 4069,
            4086, 4071, 4071, 4082, 4069, 4062, 4090, 4071, 4091, 5191, 5204, 5191, 5196, 5206, 5228, 5187, 5199, 5191,
            1032, 1035, 1027, 1063, 1041, 1047, 1040, 1035, 1033, 1057, 1042, 1025, 1034, 1040, 1092, 1097, 1092, 5045,
            5021, 4992, 4996, 5001, 5042, 4994, 5009, 5002, 5013, 5031, 4994, 5009, 4992, 4992, 5013, 4994, 5049, 5021,
            4992, 5020, 7794, 7804, 7776, 917, 899, 914, 933, 915, 917, 914, 905, 907, 947, 917, 899, 916, 935, 914,
            914, 916, 911, 900, 915, 914, 899, 966, 971, 966, 6067, 6057, 6067, 6050, 2844, 2868, 2857, 2861, 2848,
            2843, 2859, 2872, 2851, 2876, 2830, 2859, 2872, 2857, 2857, 2876, 2859, 2832, 2868, 2857, 2869, 3427, 3437,
            3441, 2715, 2700, 2689, 2712, 2696, 5124, 5138, 5123, 5172, 5122, 5124, 5123, 5144, 5146, 5154, 5124, 5138,
            5125, 5174, 5123, 5123, 5125, 5150, 5141, 5122, 5123, 5138, 5207, 5210, 5207, 8987, 8961, 8987, 8115, 8091,
            8070, 8066, 8079, 8116, 8068, 8087, 8076, 8083, 8097, 8068, 8087, 8070, 8070, 8083, 8068, 8127, 8091, 8070,
            8090
        )

        /**
         * Builds end - start chars from start onward, XORing each entry with key. The setUserName
         * call, for example, uses (20, 41) for a 21-char tag.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val cAll = CharArray(end - start)

            for (i in 0 until end - start) {
                cAll[i] = ((encodedStrings[start + i].toInt()) xor key).toChar()
            }
            return String(cAll)
        }
    }

    override fun setUserName(s: String) {
        // The tag is decoded from 20..41 and the message is a decoded prefix followed directly by
        // s.
        PALog.log(decodeString(20, 41, 3723), decodeString(5, 20, 2261) + s)
    }

    override fun setUserEmail(s: String) {
        // Follows the same layout as setUserName, using the slices 59..80 and 45..59 with their
        // own keys.
        PALog.log(decodeString(59, 80, 9934), decodeString(45, 59, 5904) + s)
    }

    override fun pushProfile(map: Map<String, Any>?) {
        // A null map still logs, because string concatenation renders it as "null".
        PALog.log(decodeString(96, 117, 9488), decodeString(80, 96, 2756) + map)
    }

    override fun setPushToken(context: Context, s: String) {
        // Neither context nor s appears in the log. Only two fixed decoded strings are written, so
        // every call yields the same entry.
        PALog.log(decodeString(138, 159, 278), decodeString(159, 188, 1775))
    }

    override fun pushEvent(s: String, map: Map<String, Any>) {
        // The message is prefix + s + separator + map, which matches the layout CleverTapTracker
        // logs before sending.
        PALog.log(decodeString(222, 243, 3991), decodeString(202, 219, 2020) + s + decodeString(219, 222, 2778) + map)
    }

    override fun pushEventName(s: String) {
        // Logs a decoded prefix followed by s, with no blank check, so empty names are logged too.
        PALog.log(decodeString(269, 290, 5104), decodeString(252, 269, 1124) + s)
    }

    override fun incrementCounter(s: String) {
        // No count value is appended, unlike CleverTapTracker's log. After s comes a fixed decoded
        // suffix from 318..322.
        PALog.log(decodeString(322, 343, 2905), decodeString(293, 318, 998) + s + decodeString(318, 322, 6035))
    }

    override fun pushProfileProperty(o: Any, s: String) {
        // The message is prefix + s + separator + o, with o rendered by its own toString.
        PALog.log(decodeString(379, 400, 8182), decodeString(351, 376, 5239) + s + decodeString(376, 379, 9019) + o)
    }
}
