/*
 * Holds weak references to an activity and a fragment, together with optional analytics
 * parameters, a scope object and a popup-result callback, as one immutable value. Its toString
 * puts field values between label pieces. The companion's decode rebuilds each piece on every call
 * from a slice of a short table, XOR-ing it with that piece's own key.
 */
package garteto.analytics3

import android.app.Activity
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.analytics.AnalyticsBaseParams
import java.lang.ref.WeakReference
import garteto.errordisplay.PopupResult

/**
 * WeakReference does not override equals, so the generated equals and hashCode compare the
 * reference objects by identity. Two holders that wrap the same activity through different
 * WeakReference instances are therefore not equal. An ErrorActionHandler fits onResult, since it
 * implements (PopupResult) -> Unit.
 */
data class ActivityFragmentHolder(
    val activityRef: WeakReference<Activity>,
    val fragmentRef: WeakReference<Fragment>,
    val baseParams: AnalyticsBaseParams?,
    val scope: io.sentry.cache.i?,
    val onResult: ((PopupResult) -> Unit)?
) {
    /**
     * The six slices run back to back from 16 to 118. The WeakReference fields print as the
     * reference objects, not as their referents.
     */
    override fun toString(): String =
        StringBuilder(decode(16, 47, 24205)).append(activityRef).append(decode(47, 58, 29347)).append(fragmentRef)
            .append(decode(58, 80, 29431)).append(baseParams).append(decode(80, 100, 21241)).append(scope)
            .append(decode(100, 117, 23633)).append(onResult).append(decode(117, 118, 29852)).toString()

    companion object {
        private val encodedChars = shortArrayOf(
            4839, 4837, 4850, 4847, 4848, 4847, 4850, 4863, 2215, 2227, 2208, 2214, 2220, 2212,
            2223, 2229, 24264, 24319, 24319, 24290, 24319, 24265, 24296, 24317, 24296, 24291,
            24297, 24296, 24291, 24302, 24308, 24261, 24290, 24289, 24297, 24296, 24319, 24229,
            24300, 24302, 24313, 24292, 24315, 24292, 24313, 24308, 24240, 29327, 29315, 29381,
            29393, 29378, 29380, 29390, 29382, 29389, 29399, 29342, 29403, 29399, 29334, 29337,
            29334, 29339, 29326, 29315, 29342, 29332, 29316, 29365, 29334, 29316, 29330, 29351,
            29334, 29317, 29334, 29338, 29316, 29386, 21205, 21209, 21149, 21136, 21130, 21140,
            21136, 21130, 21130, 21181, 21136, 21130, 21129, 21144, 21133, 21146, 21137, 21148,
            21131, 21188, 23677, 23665, 23614, 23615, 23572, 23591, 23604, 23615, 23589, 23570,
            23609, 23600, 23615, 23606, 23604, 23605, 23660, 29877
        )

        // Strings are stored XOR-encoded and decoded on use.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The builder is sized to the slice length. For example, decode(117, 118, ...) reads a
            // single entry and returns a one-character string.
            val sb = StringBuilder(end - start)
            var i = 0
            while (i < end - start) {
                sb.append((encodedChars[start + i].toInt() xor key).toChar())
                i++
            }
            return sb.toString()
        }
    }
}
