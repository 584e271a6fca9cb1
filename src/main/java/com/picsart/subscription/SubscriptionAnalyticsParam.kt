package com.picsart.subscription

/**
 * The analytics fields that go with opening a subscription screen: where it was opened from and
 * which screen, offer and item it is about, and the subscription session it belongs to.
 */
data class SubscriptionAnalyticsParam(
    val source: String? = null,
    val packageName: String? = null,
    val sourceSid: String? = null,
    val unblurIntensity: String? = null,
    val subSource: String? = null,
    val category: String? = null,
    val itemName: String? = null,
    val itemId: String? = null,
    val fullScreenName: String? = null,
    val uiModeType: String? = null,
    val screenType: String? = null,
    val subSid: String? = null
)
