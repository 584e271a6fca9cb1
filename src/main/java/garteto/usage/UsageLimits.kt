package garteto.usage

import com.beautify.studio.impl.common.aiToolsExecution.repository.SubscriptionState

/** The usage limits of the premium tools under the current subscription: the trial, and uses counted per feature. */
interface UsageLimits {
    fun applySubscription(newState: SubscriptionState)

    fun tryStartTrial(): Boolean

    fun tryConsumeCredit(feature: String): Boolean

    fun tryConsumeCreditWithId(feature: String, id: String): Boolean

    fun tryConsumeBonus(feature: String): Boolean

    fun tryConsumeBonusWithId(feature: String, id: String): Boolean

    fun tryConsumeExtra(feature: String): Boolean

    fun isPrimaryActive(): Boolean

    fun isSecondaryActive(): Boolean

    fun isTertiaryActive(): Boolean

    fun isQuaternaryActive(): Boolean
}
