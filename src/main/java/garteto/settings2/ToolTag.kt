/*
 * Wraps one string as a value type whose equality and hash depend only on that string. Its text
 * form is built by u.r from an 18-character decoded prefix, the value and a 1-character decoded
 * suffix.
 */
package garteto.settings2

import com.facebook.appevents.u

class ToolTag(val value: String) {

    override fun equals(other: Any?): Boolean {
        // A null or non-ToolTag argument is unequal; with no identity shortcut, the string
        // comparison runs even for the same instance.
        if (other !is ToolTag) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return u.r(StringBuilder(decode(0, 18, 23513)), value, decode(18, 19, 21238))
    }

    companion object {
        private val ENCODED = shortArrayOf(
            23454, 23467, 23478, 23468, 23465, 23446, 23487, 23433, 23480, 23482, 23474, 23480,
            23486, 23484, 23537, 23472, 23485, 23524, 21215
        )

        // Decodes the slice [start, end) of ENCODED with the given XOR key
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is XORed with the key and narrowed to a 16-bit char.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
