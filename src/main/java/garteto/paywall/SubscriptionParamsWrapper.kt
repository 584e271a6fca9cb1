package garteto.paywall

import com.picsart.subscription.SubscriptionAnalyticsParam

/** What the paywall router opens a subscription screen with: its analytics and whether the gold offer is chosen first. */
data class SubscriptionParamsWrapper(
    val analytics: SubscriptionAnalyticsParam,
    val preSelectGold: Boolean = false
)
