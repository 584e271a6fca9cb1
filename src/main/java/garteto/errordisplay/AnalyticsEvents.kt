/*
 * Builds popup analytics events and sends them through an AnalyticsTracker, one when a popup is
 * shown and one when the user acts on it. Event names and the type parameter value are kept
 * XOR-masked in one shared array and unmasked by decode on every call, with each call using its
 * own slice and key. Both events carry origin, source and type, and the action event also carries
 * the action's name.
 */
package garteto.errordisplay

import com.beautify.studio.impl.common.errorHandling.displayer.PopupAction
import com.picsart.studio.common.constants.EventParam
import garteto.analytics.AnalyticsEvent
import garteto.analytics.AnalyticsTracker

object AnalyticsEvents {

    /**
     * Slices of this array belong to different strings, so the start, end and key given to decode
     * must match each other.
     */
    private val ENCODED = shortArrayOf(
        7363, 7307, 7319, 7318, 7308, 7361, 8161, 8188, 8167, 8169, 8167, 8160, 2726, 2746,
        2720, 2727, 2742, 2736, 5074, 5072, 5063, 5082, 5084, 5085, 1129, 1128, 1112, 1121, 1126, 1124, 1122, 1112,
        1121, 1128, 1138, 1129, 1123, 2852, 2875, 2852, 2849, 2852, 2827, 2869, 2871, 2848, 2877, 2875, 2874, 3214,
        3270, 3290, 3291, 3265, 3212, 848, 845, 854, 856, 854, 849, 7888, 7884, 7894, 7889, 7872, 7878, 4849, 4848,
        4800, 4857, 4862, 4860, 4858, 4800, 4857, 4848, 4842, 4849, 4859, 8381, 8354, 8381, 8376, 8381, 8338, 8354,
        8381, 8360, 8355
    )

    // Decodes the XOR-masked characters of ENCODED between start and end.
    private fun decode(start: Int, end: Int, key: Int): String {
        // The length is end minus start: decode(37, 49, 2900) reads 12 entries, from index 37 to
        // index 48. An end below start throws on the negative size, and an end past the array
        // throws an index error.
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            // Each short is widened to Int and XORed with key, and the low 16 bits of the result
            // become the character.
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * JvmStatic lets Java callers call it as a plain static method.
     */
    @JvmStatic
    fun logPopupAction(analytics: AnalyticsTracker, origin: String, source: String, action: PopupAction) {
        analytics.track(
            AnalyticsEvent(
                decode(37, 49, 2900),
                linkedMapOf(
                    EventParam.ORIGIN.value to origin,
                    EventParam.SOURCE.value to source,
                    EventParam.TYPE.value to decode(24, 37, 1031),
                    EventParam.ACTION.value to action.actionName
                )
            )
        )
    }

    @JvmStatic
    fun logPopupShown(analytics: AnalyticsTracker, origin: String, source: String) {
        analytics.track(
            AnalyticsEvent(
                decode(80, 90, 8397),
                mapOf(
                    EventParam.ORIGIN.value to origin,
                    EventParam.SOURCE.value to source,
                    EventParam.TYPE.value to decode(67, 80, 4767)
                )
            )
        )
    }

}
