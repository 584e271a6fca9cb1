/*
 * Wraps one optional intensity value from the "intensity" JSON key, with equality, hashing and a
 * labelled text form over that value.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class LookSettings(@field:SerializedName("intensity") val intensity: Int?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookSettings) return false

        if (intensity != other.intensity) return false

        return true
    }

    override fun hashCode(): Int {
        // A null intensity hashes to 0, the same as intensity 0, yet equals still tells them apart
        // because null != 0.
        return intensity ?: 0
    }

    override fun toString(): String {
        // The first 27 entries form the prefix and the 28th the suffix, each decoded with its own
        // key.
        return decode(0, 27, 22481) +
            intensity +
            decode(27, 28, 22193)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            22429, 22462, 22462, 22458, 22402, 22452, 22437, 22437, 22456,
            22463, 22454, 22434, 22401, 22462, 22459, 22462, 22521, 22456, 22463, 22437, 22452, 22463,
            22434, 22456, 22437, 22440, 22508, 22168
        )

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
