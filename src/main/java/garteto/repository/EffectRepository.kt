package garteto.repository

/**
 * Where an effects screen reads its effects and the user's subscription from.
 */
interface EffectRepository {
    fun subscriptionState(): SubscriptionStatus
}
