/*
 * Turns editor callbacks into analytics events and sends them through the logger held by
 * ReporterDependencies. Default-effect reports build a five-entry map from the EditingParams
 * fields, the category read from the constructor's effectCore, and the last flag. Editor-event
 * reports fill an AnalyticsParams from the dependencies' core and repository, then copy its fields
 * into a seven-entry map. Timing reports are dropped. Event names and text fragments come from the
 * companion's decodeString, which XORs slices of one shared short table.
 */
package garteto.analytics4

import com.facebook.appevents.s
import com.facebook.appevents.v
import com.picsart.effect.core.EffectController
import com.picsart.effect.core.EffectCore
import com.picsart.studio.common.constants.EventParam
import java.util.Locale
import garteto.analytics.AnalyticsEvent
import garteto.effect2.EditingParams
import garteto.effect3.EditorEventListener
import garteto.params.AnalyticsParams
import org.jetbrains.annotations.NotNull

class EditorEventReporter(@NotNull val effectCore: EffectCore, @NotNull val dependencies: ReporterDependencies) : EditorEventListener {
    /**
     * Null kind, path or label become empty strings, so the sid, origin and source values are
     * never null here. For example, kind null, path "a" and label null give sid "", origin "a" and
     * source "".
     */
    override fun reportDefaultEffect(@NotNull params: EditingParams, last: Boolean) {
        val toRemoveLast = params.kind
        val kind = toRemoveLast ?: ""
        val path = params.path
        val origin = path ?: ""
        val label = params.label
        val source = label ?: ""
        val sessionKey = SessionKey(kind, origin, source)
        // The category comes from the constructor's effectCore, not from dependencies.effectCore
        // as in reportEditorEvent. The cast throws ClassCastException if that core does not
        // implement EffectController.
        val controller = effectCore as EffectController
        val categoryName = controller.currentCategoryName()
        val reporterDependencies = dependencies
        val logger = reporterDependencies.logger
        val sidKey = EventParam.EDITOR_SID.value
        val sidPair = Pair(sidKey, kind)
        val originKey = EventParam.ORIGIN.value
        val originPair = Pair(originKey, origin)
        val sourceKey = EventParam.SOURCE.value
        val sourcePair = Pair(sourceKey, source)
        val categoryNameKey = EventParam.CATEGORY_NAME.value
        val categoryNamePair = Pair(categoryNameKey, categoryName)
        val isDefaultKey = EventParam.IS_DEFAULT.value
        // The last argument is sent under the IS_DEFAULT key.
        val isDefaultPair = Pair(isDefaultKey, last)
        val eventParams = mapOf(sidPair, originPair, sourcePair, categoryNamePair, isDefaultPair)
        // The name is the 20 characters from [140, 160) of ENCODED, each XORed with 1752.
        val event = AnalyticsEvent(decodeString(140, 160, 1752), eventParams)
        logger.log(event)
    }
    
    /**
     * Every value here is read from dependencies.effectCore and dependencies.repository.
     * currentEffect() is queried separately for the name fallback and for the premium flag.
     */
    public override fun reportEditorEvent(@NotNull params: EditingParams) {
        val reporterDependencies = dependencies
        val analyticsParams = AnalyticsParams()
        val core = reporterDependencies.effectCore
        val categoryName = core.currentCategoryName()
        analyticsParams.categoryName = categoryName
        val currentEffect = core.currentEffect()
        val analyticsName = currentEffect.analyticsName
        // A non-null analyticsName wins. The plain effect name is used only when analyticsName is
        // null.
        val effectLabel = if (analyticsName == null) core.currentEffect().name else analyticsName
        val locale = Locale.US
        // Locale.US is passed twice to v.r, together with the label and the decoded fragments [42,
        // 44) and [44, 60), so the result does not depend on the device locale.
        val formattedName = v.r(locale, decodeString(42, 44, 1443), effectLabel, locale, decodeString(44, 60, 4415))
        // The decoded 13-character piece [60, 73) is combined with formattedName through s.p to
        // give the stored effect name.
        val effectName = s.p(decodeString(60, 73, 4694), formattedName)
        analyticsParams.effectName = effectName
        val label = params.label
        analyticsParams.source = label
        val repository = reporterDependencies.repository
        val subscriptionState = repository.subscriptionState()
        val subscribed = subscriptionState.isSubscribed
        analyticsParams.isSubscribed = subscribed
        val effectForPremium = core.currentEffect()
        val premium = effectForPremium.isPremium
        analyticsParams.isPremium = premium
        val kind = params.kind
        // Unlike in reportDefaultEffect, a null kind or path is not replaced, so the sid and
        // origin entries can be null.
        analyticsParams.sid = kind
        val path = params.path
        analyticsParams.origin = path
        val logger = reporterDependencies.logger
        val sidKey = EventParam.EDITOR_SID.value
        val sid = analyticsParams.sid
        val sidPair = Pair(sidKey, sid)
        val originKey = EventParam.ORIGIN.value
        val origin = analyticsParams.origin
        val originPair = Pair(originKey, origin)
        val sourceKey = EventParam.SOURCE.value
        val source = analyticsParams.source
        val sourcePair = Pair(sourceKey, source)
        val categoryNameKey = EventParam.CATEGORY_NAME.value
        val paramsCategoryName = analyticsParams.categoryName
        val categoryNamePair = Pair(categoryNameKey, paramsCategoryName)
        val effectNameKey = EventParam.EFFECT_NAME.value
        val paramsEffectName = analyticsParams.effectName
        val effectNamePair = Pair(effectNameKey, paramsEffectName)
        val isPremiumKey = EventParam.IS_PREMIUM.value
        val isPremium = analyticsParams.isPremium
        val isPremiumPair = Pair(isPremiumKey, isPremium)
        val isSubscribedKey = EventParam.IS_SUBSCRIBED.value
        val isSubscribed = analyticsParams.isSubscribed
        val isSubscribedPair = Pair(isSubscribedKey, isSubscribed)
        // All seven values are read back from analyticsParams after every setter has run.
        val eventParams = mapOf(sidPair, originPair, sourcePair, categoryNamePair, effectNamePair, isPremiumPair, isSubscribedPair)
        // The event name is [99, 109) of ENCODED, each character XORed with 8000, which gives 10
        // characters.
        val event = AnalyticsEvent(decodeString(99, 109, 8000), eventParams)
        logger.log(event)
    }
    
    /**
     * Nothing is logged, and timeInMillis is ignored.
     */
    public override fun reportTiming(@NotNull params: EditingParams, timeInMillis: Long) {
        // Timing is not reported.
    }

    private companion object {
        private val ENCODED = shortArrayOf(3282, 3281, 3281, 3282, 3284, 3267, 3316, 3288, 3289, 3267, 3269, 3286,
            3284, 3267, 966, 985, 980, 981, 991, 1013, 982, 982, 981, 979, 964, 963, 1009, 990, 977, 988, 969, 964,
            985, 979, 963, 997, 963, 981, 1011, 977, 963, 981, 1526, 1520, 4427, 4432, 4467, 4432, 4424, 4442, 4429,
            4476, 4446, 4428, 4442, 4375, 4369, 4369, 4369, 4374, 4640, 4671, 4658, 4659, 4665, 4617, 4659, 4656,
            4656, 4659, 4661, 4642, 4617, 2835, 2907, 2887, 2886, 2908, 2833, 1589, 1590, 1590, 1589, 1587, 1572,
            1553, 1598, 1585, 1596, 1577, 1572, 1593, 1587, 1536, 1585, 1570, 1585, 1597, 1571, 7973, 7974, 7974,
            7973, 7971, 7988, 7967, 7988, 7969, 7984, 6029, 6018, 6029, 6016, 6037, 6040, 6021, 6031, 6047, 6062,
            6029, 6047, 6025, 6076, 6029, 6046, 6029, 6017, 6047, 2622, 2620, 2601, 2616, 2618, 2610, 2607, 2596,
            2579, 2620, 2608, 2616, 1725, 1726, 1726, 1725, 1723, 1708, 1671, 1723, 1721, 1708, 1725, 1727, 1719,
            1706, 1697, 1671, 1719, 1704, 1725, 1718)

        // Decodes the characters in [start, end) of ENCODED, each XOR-ed with key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The result length is end minus start. Equal bounds give an empty string, end below
            // start throws NegativeArraySizeException, and indices past the table throw
            // ArrayIndexOutOfBoundsException. For example, (42, 44, 1443) yields two characters.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int, XORed with the key, and cut back to a 16-bit Char.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
