package garteto.settings

import com.beautify.studio.impl.common.aiToolsExecution.repository.SubscriptionState
import garteto.options.OptionFlags
import garteto.options.SubscriptionOptions

/**
 * The stored counters of the subscription limits: the trial count, two last-used ids, three counters kept per
 * feature (credits, bonus, extra), and the options that a subscription state gives. A store
 * implements the first names; its users call the second, which hand on to the first.
 */
interface SubscriptionStore {
    fun saveToken(token: String)

    fun getToken(): String

    fun saveDefault(count: Int)

    fun readDefaultCount(): Int

    fun saveString(key: String)

    fun getStoredValue(): String

    fun saveCount(count: Int, key: String)

    fun readCount(key: String): Int

    fun saveInt(value: Int, key: String)

    fun readAttempts(key: String): Int

    fun saveLimit(limit: Int, key: String)

    fun readLimit(key: String): Int

    fun resolveSubscription(state: SubscriptionState): OptionFlags

    fun setCreditId(id: String) {
        saveToken(id)
    }

    fun getCreditId(): String = getToken()

    fun setTrialCount(count: Int) {
        saveDefault(count)
    }

    fun getTrialCount(): Int = readDefaultCount()

    fun setBonusId(id: String) {
        saveString(id)
    }

    fun getBonusId(): String = getStoredValue()

    fun setCreditCount(count: Int, feature: String) {
        saveCount(count, feature)
    }

    fun getCreditCount(feature: String): Int = readCount(feature)

    fun setBonusCount(count: Int, feature: String) {
        saveInt(count, feature)
    }

    fun getBonusCount(feature: String): Int = readAttempts(feature)

    fun setExtraCount(count: Int, feature: String) {
        saveLimit(count, feature)
    }

    fun getExtraCount(feature: String): Int = readLimit(feature)

    fun getSubscriptionFlags(state: SubscriptionState): SubscriptionOptions = resolveSubscription(state)
}
