/*
 * Value key that bundles a Rect with two integers. Equality and hashing compare bounds, slot and
 * group field by field, so keys with equal coordinates and numbers match in hash maps and sets.
 * Its text form is built from slices of a private short table, each decoded by XOR with a key
 * given per call.
 */
package garteto.geometry2

import android.graphics.Rect

import unnamed.Appenders

class RectKey(val bounds: Rect, val slot: Int, val group: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectKey) return false

        if (bounds != other.bounds) return false
        if (slot != other.slot) return false
        if (group != other.group) return false

        return true
    }

    override fun hashCode(): Int {
        // The fold is order-sensitive, so swapping slot and group changes the hash; for example, a
        // bounds hash of 0, slot 1 and group 2 gives 31*0+1 = 1, then 31*1+2 = 33.
        var result = bounds.hashCode()
        result = 31 * result + slot
        result = 31 * result + group
        return result
    }

    override fun toString(): String {
        return Appenders.appendTo(StringBuilder(decode(10, 32, 19448)).append(bounds).append(decode(32, 36, 18097))
            .append(slot).append(decode(36, 40, 18146)), group, decode(40, 41, 22789))
    }

    companion object {
        // Encoded string table; each string is XOR-ed with the key passed to decode
        private val STRINGS = shortArrayOf(5412, 5428, 5413, 5426, 5426, 5433, 5381, 5426, 5428, 5411, 19374, 19345,
            19357, 19343, 19368, 19353, 19338, 19353, 19349, 19339, 19408, 19339, 19355, 19338, 19357, 19357, 19350,
            19370, 19357, 19355, 19340, 19397, 18077, 18065, 18118, 18060, 18126, 18114, 18058, 18143, 22828)

        /**
         * Reads the half-open range from start to end, so the string length is end minus start; an
         * end below start makes the array size negative and throws.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
