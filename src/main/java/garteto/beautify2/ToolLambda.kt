/*
 * Defers either a save log or a subscription launch. The creator fixes kind, target and payload,
 * and a caller supplies the two arguments later through invoke. Each branch casts its values to
 * the types it expects, so a mismatch throws ClassCastException.
 */
package garteto.beautify2

import android.content.Context
import com.beautify.studio.impl.main.viewmodel.BeautifyApplyAction
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.subscription.gold.TransformableScreenParams
import garteto.beautifyanalytics.AnalyticsEventParams
import garteto.relight3.RelightAnalytics
import garteto.subscription.SubscriptionAnalyticsEvent
import garteto.subscription.SubscriptionTracker

/** Two-argument callback chosen by [kind]: 0 logs a saved beautify tool,
 * any other value hands subscription analytics to [SubscriptionTracker]. */
class ToolLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 pairs with BeautifyActionDispatcher.save, which passes the dispatcher as
                // target and the tool as payload.
                val relightAnalytics = p1 as RelightAnalytics
                val eventParams = p2 as AnalyticsEventParams
                (target as BeautifyActionDispatcher).applier.logAction(
                    relightAnalytics,
                    eventParams,
                    null,
                    payload as BeautifyTools,
                    BeautifyApplyAction.Save,
                )
            }
            else -> {
                val context = p1 as Context
                val params = p2 as TransformableScreenParams
                // target may be null, which leaves source null, but p2 is cast as non-null, so a
                // null p2 throws.
                val source = (target as TransformableScreenParams?)?.subscriptionAnalyticsParam?.source
                val subSid = params.subscriptionAnalyticsParam.subSid
                val sourceSid = params.subscriptionAnalyticsParam.sourceSid
                // source comes from target, while both sids come from p2.
                val event = SubscriptionAnalyticsEvent(8, source, subSid, sourceSid, null)
                // payload must be a String or the cast throws.
                SubscriptionTracker.launch(payload as String, context, null, event, null, null, null, 244)
            }
        }
    }
}
