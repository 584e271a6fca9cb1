package garteto.subscription

import com.picsart.subscription.SubscriptionAnalyticsParam

/**
 * What a subscription screen is opened with: its analytics, whether the gold offer is chosen
 * first, and the enter and exit animations (0 for the default ones).
 */
data class SubscriptionParamsWrapper(
    val subscriptionAnalyticsParam: SubscriptionAnalyticsParam,
    val preSelectGold: Boolean = false,
    val animEnterId: Int = 0,
    val animExitId: Int = 0
)
