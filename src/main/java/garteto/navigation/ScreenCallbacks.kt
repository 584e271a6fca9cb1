package garteto.navigation

import com.picsart.subscription.TeaserScreenParams
import com.picsart.subscription.gold.TransformableScreenParams
import garteto.paywall.SubscriptionParamsWrapper

/** Opens the subscription screen with these parameters. */
typealias ScreenActionCallback = (SubscriptionParamsWrapper) -> Unit

/** Opens the subscription teaser with these parameters. */
typealias TeaserParamsCallback = (TeaserScreenParams) -> Unit

/** Opens the transformable subscription screen with these parameters. */
typealias TransformableParamsCallback = (TransformableScreenParams) -> Unit
