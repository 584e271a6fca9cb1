package garteto.repository

/**
 * Whether the user has a paid subscription.
 */
data class SubscriptionStatus(val isSubscribed: Boolean)
