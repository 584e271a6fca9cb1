/*
 * Wraps a String as a value type whose equality and hash depend on that string alone. Its text
 * form comes from passing a builder seeded with a decoded prefix, the value and a decoded
 * one-character suffix to u.r.
 */
package garteto.token

import com.facebook.appevents.u

class Token(val value: String) {

    companion object {
        private val encoded = shortArrayOf(
            7417, 7422, 7411, 7398, 7407, 7363, 7406, 18188, 18213, 18221, 18230,
            18199, 18224, 18237, 18216, 18209, 18284, 18231, 18224, 18237, 18216, 18209,
            18189, 18208, 18297, 29931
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
    override fun equals(other: Any?): Boolean {if (this === other) return true
        if (other !is Token) return false
        if (value != other.value) return false
        return true; }
    /**
     * Using value's hash keeps hashes equal whenever equals holds.
     */
    override fun hashCode(): Int { return value.hashCode() }
    override fun toString(): String { return u.r(StringBuilder(decode(7, 25, 18244)), value, decode(25, 26, 29890)) }
}
