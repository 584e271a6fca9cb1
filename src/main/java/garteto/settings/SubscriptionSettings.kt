/*
 * Persists subscription-related strings and counts in a key-value store and maps a subscription
 * state to a set of options. The fixed-key getters and setters take their keys from slices of an
 * XOR-masked table decoded by the companion, so a reader and a writer share data only if their
 * slices decode to the same key. The count, attempt and limit methods take the key from the caller
 * instead. resolveSubscription chooses options based on whether the policy reports a restriction.
 */
package garteto.settings

import com.beautify.studio.impl.common.aiToolsExecution.repository.SubscriptionState
import garteto.key.SubscriptionPolicy
import garteto.options.ConfigurableOptions
import garteto.options.FullOptions
import garteto.options.MinimalOptions
import garteto.options.OptionFlags
import garteto.storage.KeyValueStore

class SubscriptionSettings(val policy: SubscriptionPolicy, val store: KeyValueStore) : SubscriptionStore {

    override fun saveToken(token: String) {
        // The key is 22 characters long: the slice from 94 until 116, with each entry XORed with
        // 5545.
        store.put(token, decode(94, 116, 5545))
    }

    override fun getToken(): String {
        // The stored value must be a String, or the cast throws.
        return store.get(decode(59, 81, 8981), "") as String
    }

    override fun saveDefault(count: Int) {
        store.put(count, decode(192, 223, 5080))
    }

    override fun readDefaultCount(): Int {
        // The value is cast through Number so that any stored numeric type converts to Int, with 0
        // passed as the default.
        return (store.get(decode(122, 153, 4275), 0) as Number).toInt()
    }

    override fun saveString(key: String) {
        store.put(key, decode(163, 186, 5133))
    }

    override fun getStoredValue(): String {
        return store.get(decode(223, 246, 581), "") as String
    }

    /**
     * Unlike the fixed-key methods, the count, attempt and limit accessors write under the
     * caller's key, so several counters can share one store.
     */
    override fun saveCount(count: Int, key: String) {
        store.put(count, key)
    }

    override fun readCount(key: String): Int {
        return (store.get(key, 0) as Number).toInt()
    }

    override fun saveInt(value: Int, key: String) {
        store.put(value, key)
    }

    override fun readAttempts(key: String): Int {
        return (store.get(key, 0) as Number).toInt()
    }

    override fun saveLimit(limit: Int, key: String) {
        store.put(limit, key)
    }

    override fun readLimit(key: String): Int {
        return (store.get(key, 0) as Number).toInt()
    }

    override fun resolveSubscription(state: SubscriptionState): OptionFlags {
        // Only when the policy reports no restriction does the incoming state choose the options.
        val unrestricted = !policy.isRestricted()
        return when (unrestricted) {
            true -> {
                when (state) {
                    // When unrestricted, AllPremium and AllFree both build their options with 0
                    // and differ only in type, while AutoPremium gets configurable options with
                    // false and 255.
                    SubscriptionState.AllPremium -> FullOptions(0)
                    SubscriptionState.AutoPremium -> ConfigurableOptions(false, 255)
                    SubscriptionState.AllFree -> MinimalOptions(0)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> when (SubscriptionState.AllFree) {
                SubscriptionState.AllPremium -> FullOptions(0)
                SubscriptionState.AutoPremium -> ConfigurableOptions(true, 38)
                SubscriptionState.AllFree -> MinimalOptions(0)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    companion object {
        /**
         * Masked UTF-16 code units that decode reads by slice, so every start and end passed to it
         * must stay within this table.
         */
        private val encoded = shortArrayOf(
            1491, 1493, 1475, 1492, 1525, 1491, 1476, 1493, 1477, 1492, 1487, 1494, 1490, 1487,
            1481, 1480, 1525, 1490, 1479, 1490, 1475, 5667, 5665, 5686, 5685, 5686, 5665, 5686, 5693, 5680, 5686, 5664,
            5632, 5686, 5665, 5669, 5690, 5680, 5686, 5497, 5503, 5480, 5497, 5481, 5496, 5475, 5498, 5502, 5475, 5477,
            5476, 5465, 5502, 5483, 5502, 5487, 6747, 6741, 6729, 9072, 9063, 9076, 9062, 9072, 9034, 9080, 9082, 9073,
            9072, 9034, 9062, 9072, 9062, 9062, 9084, 9082, 9083, 9034, 9086, 9072, 9068, 965, 971, 983, 1960, 1958,
            1978, 6559, 6537, 6559, 6559, 6533, 6531, 6530, 5580, 5595, 5576, 5594, 5580, 5622, 5572, 5574, 5581, 5580,
            5622, 5594, 5580, 5594, 5594, 5568, 5574, 5575, 5622, 5570, 5580, 5584, 4492, 4482, 4510, 3575, 3577, 3557,
            4305, 4319, 4310, 4318, 4314, 4288, 4315, 4332, 4288, 4315, 4316, 4292, 4332, 4318, 4306, 4317, 4294, 4306,
            4319, 4332, 4318, 4316, 4311, 4310, 4332, 4311, 4314, 4306, 4319, 4316, 4308, 4739, 4749, 4753, 5584, 5574,
            5584, 5584, 5578, 5580, 5581, 5216, 5228, 5219, 5240, 5228, 5217, 5202, 5216, 5218, 5225, 5224, 5202, 5246,
            5224, 5246, 5246, 5220, 5218, 5219, 5202, 5222, 5224, 5236, 9511, 9513, 9525, 7162, 7156, 7144, 5050, 5044,
            5053, 5045, 5041, 5035, 5040, 4999, 5035, 5040, 5047, 5039, 4999, 5045, 5049, 5046, 5037, 5049, 5044, 4999,
            5045, 5047, 5052, 5053, 4999, 5052, 5041, 5049, 5044, 5047, 5055, 552, 548, 555, 560, 548, 553, 538, 552,
            554, 545, 544, 538, 566, 544, 566, 566, 556, 554, 555, 538, 558, 544, 572
        )

        // Decodes the XOR-masked slice [start, end) of the encoded table.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start, so end must not be below start or past the
            // table size. For example, decode(122, 153, 4275) yields 31 characters.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
