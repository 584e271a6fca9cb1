/*
 * Turns editor events into analytics events: each report method builds an ordered property map
 * from the editing parameters and the shared EffectAnalytics state, then passes one AnalyticsEvent
 * to the tracker. Event names and other labels are kept as ranges of encoded numbers and rebuilt
 * by decode when a report runs. reportEffectSelected stores the category and effect name in
 * analytics.selectedEffect, and reportEffectProcessed reads that pair back, so a selection report
 * must come first for the processed event to carry those names.
 */
package garteto.effect3

import com.facebook.appevents.s
import com.facebook.appevents.v
import com.picsart.effect.analytics.EffectAnalytics
import com.picsart.effect.core.EffectController
import com.picsart.studio.common.constants.EventParam
import java.util.Locale
import garteto.analytics.AnalyticsEvent
import garteto.effect2.EditingParams
import garteto.lA.StringPair

class EffectAnalyticsReporter(val analytics: EffectAnalytics) : EditorEventListener {
    private companion object {
        // XOR-encoded string table, decoded on use by decode()
        private val ENCODED = shortArrayOf(7735, 7732, 7732, 7735, 7729, 7718, 7713, 7699, 7740, 7731, 7742, 7723, 7718, 7739,
                7729, 7713, 7687, 7713, 7735, 7697, 7731, 7713, 7735, 2310, 2304, 7755, 7760, 7795, 7760, 7752, 7770, 7757,
                7804, 7774, 7756, 7770, 7703, 7697, 7697, 7697, 7702, 6100, 6103, 6103, 6100, 6098, 6085, 6126, 670, 726,
                714, 715, 721, 668, 5460, 5463, 5463, 5460, 5458, 5445, 5486, 5445, 5456, 5441, 3098, 3101, 3103, 3097,
                3145, 3073, 3101, 3100, 3078, 3147, 5483, 5480, 5480, 5483, 5485, 5498, 5457, 5498, 5500, 5495, 4791, 4797,
                4773, 4771, 7464, 7467, 7467, 7464, 7470, 7481, 7442, 7481, 7487, 7476, 7442, 7467, 7457, 7481, 7487, 2315,
                2311, 2310, 2318, 2305, 2319, 1107, 1104, 1104, 1107, 1109, 1090, 1129, 1109, 1111, 1090, 1107, 1105, 1113,
                1092, 1103, 1129, 1113, 1094, 1107, 1112)

        /**
         * Rebuilds a string from ENCODED[start, end) by XOR-ing each entry with key and converting
         * the result to a Char. The result is end - start characters long, so start equal to end
         * gives an empty string, and a range running past the table throws
         * IndexOutOfBoundsException.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    override fun reportEffectSelected(params: EditingParams) {
        val controller = analytics.effectController
        val info = controller.currentEffect()
        // Falls back to the effect id when the current effect has no display name.
        val baseName = info.name ?: info.effectId
        val locale = Locale.US
        val formattedName = v.r(locale, decode(23, 25, 2387), baseName, locale, decode(25, 41, 7743))
        val effectName = s.p(decode(41, 48, 6065), formattedName)
        // Saved for reportEffectProcessed, which reports this category and effect name instead of
        // asking the controller again.
        analytics.selectedEffect = StringPair(controller.currentCategoryName(), effectName)
        // linkedMapOf keeps insertion order, so the properties reach the tracker in the order
        // written here.
        val properties = linkedMapOf(
                EventParam.EDITOR_SID.value to params.name,
                EventParam.ORIGIN.value to params.path,
                EventParam.SOURCE.value to params.label,
                EventParam.CATEGORY_NAME.value to controller.currentCategoryName(),
                EventParam.EFFECT_NAME.value to effectName,
                EventParam.IS_SUBSCRIBED.value to analytics.settings.subscriptionState().isSubscribed,
                EventParam.IS_PREMIUM.value to controller.currentEffect().isPremium,
                EventParam.IS_FACE_DETECTED.value to analytics.isFaceDetected
        )
        val event = AnalyticsEvent(decode(54, 64, 5425),
                properties)
        analytics.tracker.track(event)
    }

    override fun reportEffectProcessed(params: EditingParams, processingTime: Long) {
        // The face-detection flag is sent twice: once nested in this map under the detections
        // property and once directly as IS_FACE_DETECTED.
        val detections = linkedMapOf(decode(64, 68, 3196) to analytics.isFaceDetected)
        val selection = analytics.selectedEffect
        // With no earlier selection both values are null and are sent as null properties.
        val categoryName = selection?.first
        val effectName = selection?.second
        val success = true
        val properties = linkedMapOf(
                EventParam.EDITOR_SID.value to params.name,
                EventParam.ORIGIN.value to params.path,
                EventParam.SOURCE.value to params.label,
                EventParam.CATEGORY_NAME.value to categoryName,
                EventParam.EFFECT_NAME.value to effectName,
                EventParam.PROCESSING_TIME.value to processingTime,
                EventParam.MAGIC_ONLINE.value to false,
                EventParam.IS_SUBSCRIBED.value to analytics.settings.subscriptionState().isSubscribed,
                EventParam.IS_PREMIUM.value to (analytics.effectController as EffectController).currentEffect().isPremium,
                EventParam.SUCCESS.value to success,
                EventParam.IS_FACE_DETECTED.value to analytics.isFaceDetected,
                EventParam.DETECTIONS.value to detections
        )
        val event = AnalyticsEvent(decode(74, 84, 5390), properties)
        analytics.tracker.track(event)
        // The case-insensitive comparison is false when categoryName is null, so usage is recorded
        // only after a selection whose category matches. The same key goes to both the usage
        // tracker and the usage logger.
        if (decode(84, 88, 4817).equals(categoryName, ignoreCase = true)) {
            val key = decode(88, 103, 7501)
            analytics.usageTracker.trackUsage(key, null)
            analytics.usageLogger.logUsage(key, null)
        }
    }

    override fun reportDefaultEffect(params: EditingParams, isDefault: Boolean) {
        // Unlike the other two reports, missing editor fields are sent here as empty strings
        // rather than null.
        val properties = linkedMapOf(
                EventParam.EDITOR_SID.value to (params.name ?: ""),
                EventParam.ORIGIN.value to (params.path ?: ""),
                EventParam.SOURCE.value to (params.label ?: ""),
                EventParam.CATEGORY_NAME.value to (analytics.effectController as EffectController).currentCategoryName(),
                EventParam.IS_DEFAULT.value to isDefault
        )
        val event = AnalyticsEvent(decode(109, 129, 1078),
                properties)
        analytics.tracker.track(event)
    }
}
