package com.picsart.subscription

/** What the subscription teaser is opened with: whether it fills the screen, its source and type, and its analytics. */
data class TeaserScreenParams(
    val fullScreen: Boolean,
    val source: String,
    val type: String,
    val analyticsParam: SubscriptionAnalyticsParam?
)
