package garteto.subscription

/**
 * The analytics that go with a subscription screen opened from a tool: the kind of opening, where it
 * was opened from, the subscription session and the source's session.
 */
class SubscriptionAnalyticsEvent(
    val kind: Int,
    val source: String?,
    val subSid: String?,
    val sourceSid: String?,
    val subSource: String?,
)
