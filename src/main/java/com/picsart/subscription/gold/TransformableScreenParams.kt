package com.picsart.subscription.gold

import com.picsart.subscription.SubscriptionAnalyticsParam

/** What the transformable subscription screen is opened with: its analytics and the screen's name. */
data class TransformableScreenParams(
    val subscriptionAnalyticsParam: SubscriptionAnalyticsParam,
    val screenName: String
)
