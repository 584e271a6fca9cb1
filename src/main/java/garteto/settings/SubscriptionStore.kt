package garteto.settings

import com.beautify.studio.impl.common.aiToolsExecution.repository.SubscriptionState
import garteto.options.OptionFlags
import garteto.options.SubscriptionOptions

/**
 * The stored counters of the subscription limits: the trial count, two last-used ids, three counters kept per
 * feature (credits, bonus, extra), and the options that a subscription state gives. Stores and their users
 * name each member either way; each name falls back on the other, so a store overrides one of each pair.
 */
interface SubscriptionStore {
    fun saveToken(token: String) {
        setCreditId(token)
    }

    fun getToken(): String = getCreditId()

    fun saveDefault(count: Int) {
        setTrialCount(count)
    }

    fun readDefaultCount(): Int = getTrialCount()

    fun saveString(key: String) {
        setBonusId(key)
    }

    fun getStoredValue(): String = getBonusId()

    fun saveCount(count: Int, key: String) {
        setCreditCount(count, key)
    }

    fun readCount(key: String): Int = getCreditCount(key)

    fun saveInt(value: Int, key: String) {
        setBonusCount(value, key)
    }

    fun readAttempts(key: String): Int = getBonusCount(key)

    fun saveLimit(limit: Int, key: String) {
        setExtraCount(limit, key)
    }

    fun readLimit(key: String): Int = getExtraCount(key)

    fun resolveSubscription(state: SubscriptionState): OptionFlags = getSubscriptionFlags(state) as OptionFlags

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
