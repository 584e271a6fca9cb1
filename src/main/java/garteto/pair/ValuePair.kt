/*
 * Holds a Key and a ViewTypeRegistry as a pair that compares and hashes by its two parts, so pairs
 * built from equal parts are interchangeable as map keys. Its text form is built at call time from
 * characters decoded from a shared short table.
 */
package garteto.pair

import garteto.key.Key
import garteto.list.ViewTypeRegistry

class ValuePair(val first: Key, val second: ViewTypeRegistry) {

    companion object {
        /**
         * Each entry yields one character only after an XOR with the key given for its range, so a
         * range is readable only with its matching key.
         */
        private val encoded = shortArrayOf(
            4413, 4410, 4414, 4394, 4395, 4406, 4409, 4390, 4364, 4394, 4413, 4396, 4412,
            4397, 4406, 4399, 4395, 4406, 4400, 4401, 4364, 4410, 4397, 4393, 4406,
            4412, 4410, 6823, 6820, 6820, 6816, 6840, 6797, 6826, 6831, 6830,
            6808, 6847, 6826, 6847, 6830, 29427, 29392, 29392, 29396, 29388, 29435,
            29398, 29423, 29389, 29392, 29385, 29398, 29403, 29402, 29389, 29335,
            29405, 29402, 29406, 29386, 29387, 29398, 29401, 29382, 29420, 29386,
            29405, 29388, 29404, 29389, 29398, 29391, 29387, 29398, 29392, 29393,
            29420, 29402, 29389, 29385, 29398, 29404, 29402, 29314, 18122, 18118,
            18058, 18057, 18057, 18061, 18069, 18080, 18055, 18050, 18051,
            18101, 18066, 18055, 18066, 18051, 18139, 24396
        )

        // Decodes the XOR-obfuscated characters in encoded[start until end].
        private fun decode(start: Int, end: Int, key: Int): String {
            return buildString {
                for (index in start until end) {
                    append((encoded[index].toInt() xor key).toChar())
                }
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValuePair) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        // Mixes the two hashes with multiplier 31: hashes 2 and 5 give 31*2+5 = 67, and results
        // past the Int range wrap.
        result = 31 * result + second.hashCode()
        return result
    }

    /**
     * Puts first and second, rendered by their own toString, between three decoded pieces of 44,
     * 17 and 1 characters.
     */
    override fun toString(): String { return decode(41, 85, 29375) + first + decode(85, 102, 18150) + second + decode(102, 103, 24421) }
}
