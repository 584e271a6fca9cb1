/*
 * Passes a user id to two places in turn. First, a decoded name and the id go to zzb on the shared
 * AnalyticsRegistry instance's field a. Then the id becomes the AppsFlyer customer user id. The
 * name is rebuilt at run time from the companion's short table by XOR with a key.
 */
package garteto.analytics6

import com.appsflyer.AppsFlyerLib
import garteto.identity.UserIdSink
import garteto.registry.AnalyticsRegistry

/**
 * [UserIdSink] implementation that passes the user id to the [AnalyticsRegistry] instance and to AppsFlyer.
 */
class AppsFlyerUserIdSetter : UserIdSink {
    override fun setUserId(userId: String) {
        AnalyticsRegistry.getInstance().a.zzb(decodeString(0, 11, 5317), userId)
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            5286, 5297, 5274, 5290, 5287, 5295,
            5280, 5286, 5297, 5260, 5281, 2544,
            2558, 2530, 4718, 4729, 4724, 4717,
            4733
        )

        /**
         * Yields end - start chars, each table entry from start XORed with key. Here (0, 11, 5317)
         * reads the first eleven entries, and an end below start throws
         * NegativeArraySizeException.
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
