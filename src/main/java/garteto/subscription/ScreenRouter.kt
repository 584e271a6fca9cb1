package garteto.subscription

import android.content.Context
import androidx.fragment.app.e_2
import garteto.navigation.ScreenActionCallback
import garteto.navigation.TeaserParamsCallback
import garteto.navigation.TransformableParamsCallback

/** Routes to the paywall: picks the subscription screen for a request and hands its parameters to one callback. */
interface ScreenRouter {
    fun openSubscription(
        activity: e_2,
        source: String,
        subSource: String,
        isGold: Boolean,
        isTeaser: Boolean,
        onOpenScreen: ScreenActionCallback,
        onTeaserReady: TeaserParamsCallback,
        onTransformReady: TransformableParamsCallback
    )

    fun provideContext(): Context
}
