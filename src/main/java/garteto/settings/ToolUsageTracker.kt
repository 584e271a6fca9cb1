/*
 * Limits use of each beautify tool with two per-tool counters in a key-value store, under keys
 * built from the tool name. tryUse raises the blocked counter up to 3, and blockTool sets it
 * straight to 3. isBlocked reads the separate count counter, where 4 means blocked.
 */
package garteto.settings

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.model.SessionSpec
import garteto.storage.KeyValueStore

class ToolUsageTracker(val store: KeyValueStore) : ToolUsageLimiter {

    override fun tryUse(tools: BeautifyTools): Boolean {
        val count = store.get(blockedKey(tools), 0) as Number
        // For example, a stored 2 becomes 3 and the call returns true; the next call sees 3 and
        // returns false without writing.
        if (count.toInt() >= 3) return false
        store.put(count.toInt() + 1, blockedKey(tools))
        return true
    }

    override fun resetUsage(tools: BeautifyTools) {
        store.put(0, countKey(tools))
    }

    override fun blockTool(tools: BeautifyTools) {
        store.put(3, blockedKey(tools))
    }

    override fun resetOnError(spec: SessionSpec.Detailed, tools: BeautifyTools): Boolean {
        // The method resets and returns true only when alias3 differs from the decoded value and
        // config3 is present; otherwise it writes nothing.
        return (spec.alias3 == decode(79, 86, 6484)).not() && spec.config3 != null && kotlin.run {
            resetUsage(tools)
            true
        }
    }

    override fun isBlocked(tools: BeautifyTools, session: SessionSpec): Boolean {
        // A session that has a usage limit and the matching alias forces the counter to 4, which
        // the return below treats as blocked.
        if (session.usageLimit != null && session.alias == decode(104, 111, 1478)) {
            store.put(4, countKey(tools))
        }

        // An absent counter reads as 3.
        val usesLeft = (store.get(countKey(tools), 3) as Number).toInt()

        // For example, a stored 2 with decrement enabled stores 1 and returns true; a stored 0, as
        // written by resetUsage, returns false.
        return if (usesLeft in 1..3 && session.usageLimit?.decrementEnabled == true) {
            store.put(usesLeft.dec(), countKey(tools))
            true
        } else {
            usesLeft == 4
        }
    }

    companion object {
        private val encoded = shortArrayOf(
            9972, 9974, 9953, 9954, 9953, 9974, 9953, 9962, 9959, 9953, 9975, 9943, 9953, 9974,
            9970, 9965, 9959, 9953, 3746, 3713, 3716, 3719, 3717, 3755, 3717, 3737, 8860, 8887, 8869, 8848, 8883, 8886,
            8885, 8887, 8857, 8887, 8875, 1099, 1104, 1104, 1107, 1131, 1094, 1103, 1114, 7537, 7530, 7530, 7529, 7505,
            7548, 7541, 7520, 1325, 1334, 1334, 1333, 1293, 1312, 1321, 1340, 2320, 2315, 2315, 2312, 2337, 2314, 2320,
            2317, 2320, 2333, 4499, 4488, 4488, 4491, 4531, 4510, 4503, 4482, 6436, 6438, 6449, 6457, 6461, 6433, 6457,
            6939, 6912, 6912, 6915, 6971, 6934, 6943, 6922, 5519, 5524, 5524, 5527, 5566, 5525, 5519, 5522, 5519, 5506,
            1462, 1460, 1443, 1451, 1455, 1459, 1451
        )

        // Decodes the XOR-masked slice [start, end) of the encoded table.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Each key is the tool name combined by d_2.s with a decoded suffix, so each tool gets its
         * own counters.
         */
        @JvmStatic
        fun countKey(tools: BeautifyTools): String = com.appsflyer.d_2.s(tools.name, decode(18, 26, 3808))

        @JvmStatic
        fun blockedKey(tools: BeautifyTools): String = com.appsflyer.d_2.s(tools.name, decode(26, 37, 8914))
    }
}
