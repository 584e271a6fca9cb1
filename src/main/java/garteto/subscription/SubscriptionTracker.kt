package garteto.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.picsart.subscription.winback.SubscriptionStoreRedirectActivity

/** Opens the subscription screen for a touchpoint, with the analytics of its opening. */
object SubscriptionTracker {

    fun launch(
        touchpoint: String,
        context: Context,
        screenParams: Any?,
        event: SubscriptionAnalyticsEvent,
        onOpened: Any?,
        onClosed: Any?,
        extras: Any?,
        flags: Int,
    ) {
        val intent = Intent(context, SubscriptionStoreRedirectActivity::class.java)
            .putExtra("touchpoint", touchpoint)
            .putExtra("kind", event.kind)
            .putExtra("source", event.source)
            .putExtra("subSid", event.subSid)
            .putExtra("sourceSid", event.sourceSid)
            .putExtra("subSource", event.subSource)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
