package garteto.subscription

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.picsart.subscription.TeaserScreenParams
import com.picsart.subscription.gold.TransformableScreenParams
import garteto.paywall.SubscriptionParamsWrapper

/** Routes to the paywall: picks the subscription screen for a request and hands its parameters to one callback. */
interface ScreenRouter {
    fun openSubscription(
        activity: FragmentActivity,
        source: String,
        subSource: String,
        isGold: Boolean,
        isTeaser: Boolean,
        onOpenScreen: (SubscriptionParamsWrapper) -> Unit,
        onTeaserReady: (TeaserScreenParams) -> Unit,
        onTransformReady: (TransformableScreenParams) -> Unit
    )

    fun provideContext(): Context
}
