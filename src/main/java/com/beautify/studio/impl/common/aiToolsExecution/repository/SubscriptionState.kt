package com.beautify.studio.impl.common.aiToolsExecution.repository

/** Which AI tools the user's subscription opens: all of them, the automatic ones, or none (free). */
sealed class SubscriptionState {
    object AllPremium : SubscriptionState()

    object AutoPremium : SubscriptionState()

    object AllFree : SubscriptionState()
}
