package garteto.key

/** Whether the subscription's premium options are held back, whatever state the subscription reports. */
interface SubscriptionPolicy {
    fun isRestricted(): Boolean
}
