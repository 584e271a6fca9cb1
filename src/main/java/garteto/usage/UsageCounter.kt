/*
 * Counts per-feature uses in an IntStore up to a cap of 3, emitting Unit to a flow collector each
 * time a count rises. Each method pairs the feature name with its own suffix decoded from ENCODED,
 * keeping the two counts apart.
 */
package garteto.usage

import garteto.settings.IntStore
import kotlinx.coroutines.flow.FlowCollector

class UsageCounter(private val store: IntStore) : PreferenceStore {
    override suspend fun incrementAndEmitSecond(collector: FlowCollector<Unit>, feature: String) {
        val suffix = decode(27, 32, 7555)

        val value: Int = store.countSecond(com.appsflyer.d_2.s(feature, suffix))
        // At a stored count of 3 nothing is written or emitted; below it, the count goes up by
        // one.
        if (value != 3) {
            store.countSecond(value + 1, feature + suffix)
            collector.emit(Unit)
        }
    }

    override suspend fun incrementAndEmit(collector: FlowCollector<Unit>, feature: String) {
        val suffix = decode(32, 37, 1028)

        val value: Int = store.count(com.appsflyer.d_2.s(feature, suffix))
        if (value != 3) {
            store.count(value + 1, feature + suffix)
            collector.emit(Unit)
        }
    }

    private companion object {
        private val ENCODED: ShortArray = shortArrayOf(
            218, 221, 217, 205, 204, 209, 222, 193, 236, 215, 215, 212, 203, 247, 214, 250, 215,
            217, 202, 220, 209, 214, 223, 234, 221, 200, 215, 7622, 7665, 7650, 7664, 7654, 1094, 1142, 1137, 1143,
            1132
        )

        // Decodes a string stored as XOR-masked chars.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each char is the entry XOR key; decode(27, 32, ...) and decode(32, 37, ...) each
            // give five chars.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
