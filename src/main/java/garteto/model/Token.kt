/*
 * Token is a key with an optional value and label plus an enabled flag, compared and hashed on all
 * four. toString appends decoded segments alternating with key, value and label. It then passes
 * the builder, enabled and a one-char segment to ModelStringHelpers.appendBooleanAndClose and
 * returns that call's result. Segments come from a private short table, each XORed with its own
 * key.
 */
package garteto.model

import garteto.text.ModelStringHelpers

class Token(val key: String, val value: String?, val label: String?, val enabled: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (key != other.key) return false
        // value and label compare with ==, so null matches only null, and a null value differs
        // from an empty one.
        if (value != other.value) return false
        if (label != other.label) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null adds 0 to the running hash before the next multiply by 31.
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        // StringBuilder appends a null value or label as the text null.
        return ModelStringHelpers.appendBooleanAndClose(
            StringBuilder(decode(8, 42, 18627)).append(key).append(decode(42, 64, 23883)).append(value)
                .append(decode(64, 85, 20296)).append(label).append(decode(85, 101, 29608)),
            enabled,
            decode(101, 102, 17006)
        )
    }

    companion object {
        private val encoded = shortArrayOf(
            6684, 6687, 6682, 6681, 6683, 6699, 6668, 6674, 18572, 18605, 18593, 18604, 18594, 18609, 18599, 18602, 18605, 18596, 18576, 18598, 18615, 18615, 18602, 18605, 18596, 18608, 18566, 18605, 18615, 18602, 18615, 18618, 18667, 18593, 18594, 18599, 18596, 18598, 18582, 18609, 18607, 18686, 23911, 23915, 23855, 23854, 23853, 23850, 23870, 23847, 23871, 23835, 23865, 23854, 23846, 23842, 23870, 23846, 23817, 23850, 23855, 23852, 23854, 23926, 20324, 20328, 20263, 20262, 20266, 20263, 20265, 20282, 20268, 20257, 20262, 20271, 20234, 20265, 20268, 20271, 20269, 20253, 20282, 20260, 20341, 29572, 29576, 29645, 29638, 29641, 29642, 29636, 29645, 29692, 29639, 29639, 29636, 29660, 29633, 29656, 29589, 16967
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // end - start sets the length: decode(8, 42, ...) yields 34 chars and decode(42, 64,
            // ...) yields 22.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
