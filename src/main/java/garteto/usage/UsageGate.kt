/*
 * Gates subscription features by combining the current SubscriptionOptions with counters in a
 * SubscriptionStore. applySubscription must run first: until it sets subscription, every try
 * method returns false and every is-Active check reports false. The try methods consume a
 * per-feature allowance of up to 3 uses from separate credit, bonus and extra counters, while
 * tryStartTrial allows one trial.
 */
package garteto.usage

import com.beautify.studio.impl.common.aiToolsExecution.repository.SubscriptionState
import garteto.options.ConfigurableOptions
import garteto.options.SubscriptionOptions
import garteto.settings.SubscriptionStore

class UsageGate(private val counterStore: SubscriptionStore) : UsageLimits {
    /**
     * Null until applySubscription runs; holds the flags read from the store for the last applied
     * state.
     */
    private var subscription: SubscriptionOptions? = null

    override fun tryStartTrial(): Boolean {
        if (subscription != null) {
            val trialCount = counterStore.getTrialCount()
            // Only a ConfigurableOptions subscription with no trial yet recorded starts one,
            // moving the count from 0 to 1.
            if (trialCount == 0 && subscription is ConfigurableOptions) {
                counterStore.setTrialCount(trialCount + 1)
                return true
            }
        }
        return false
    }

    override fun isPrimaryActive(): Boolean {
        return subscription?.isPrimary() ?: false
    }

    override fun isSecondaryActive(): Boolean {
        return subscription?.isSecondary() ?: false
    }

    override fun tryConsumeCredit(feature: String): Boolean {
        if (subscription != null) {
            val creditCount = counterStore.getCreditCount(feature)
            // Counts 0, 1 and 2 each succeed and bump the counter; at 3 the call fails without
            // writing.
            if (creditCount != 3) {
                counterStore.setCreditCount(creditCount + 1, feature)
                return true
            }
        }
        return false
    }

    override fun tryConsumeCreditWithId(feature: String, id: String): Boolean {
        // A repeated id is refused, so one id consumes at most one credit in a row; the id is
        // stored before the cap check, so a refused call at 3 still records it.
        if (subscription == null || counterStore.getCreditId() == id) return false

        counterStore.setCreditId(id)
        val creditCount = counterStore.getCreditCount(feature)
        if (creditCount == 3) return false
        counterStore.setCreditCount(creditCount + 1, feature)
        return true
    }

    override fun isTertiaryActive(): Boolean {
        return subscription?.isTertiary() ?: false
    }

    override fun tryConsumeBonus(feature: String): Boolean {
        if (subscription != null) {
            val bonusCount = counterStore.getBonusCount(feature)
            if (bonusCount != 3) {
                counterStore.setBonusCount(bonusCount + 1, feature)
                return true
            }
        }
        return false
    }

    override fun tryConsumeBonusWithId(feature: String, id: String): Boolean {
        if (subscription == null || counterStore.getBonusId() == id) return false

        counterStore.setBonusId(id)
        val bonusCount = counterStore.getBonusCount(feature)
        if (bonusCount == 3) return false
        counterStore.setBonusCount(bonusCount + 1, feature)
        return true
    }

    override fun applySubscription(newState: SubscriptionState) {
        subscription = counterStore.getSubscriptionFlags(newState)
    }

    override fun isQuaternaryActive(): Boolean {
        return subscription?.isQuaternary() ?: false
    }

    override fun tryConsumeExtra(feature: String): Boolean {
        if (subscription != null) {
            val extraCount = counterStore.getExtraCount(feature)
            if (extraCount != 3) {
                counterStore.setExtraCount(extraCount + 1, feature)
                return true
            }
        }
        return false
    }
}
