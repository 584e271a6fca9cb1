package garteto.x4

import com.google.gson.annotations.SerializedName
import garteto.tL.DebugFormatter

internal class Toggle {
    /**
     * Defaults to true. There is no constructor parameter or setter, so only a deserializer that
     * writes the field directly can change it.
     */
    @SerializedName("enabled")
    private val enabled: Boolean = true

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        // Equality depends on enabled alone. hashCode uses the same field, so equal toggles hash
        // alike.
        return when {
            this === other -> true
            other !is Toggle -> false
            enabled != other.enabled -> false
            else -> true
        }
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        return enabled.hashCode()
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return DebugFormatter.format(
                decode(0, 24, 17000),
                decode(24, 25, 24049),
                enabled
        )
    }

    private companion object {
        private val encoded = shortArrayOf(16942, 16905, 16907, 16909, 16941, 16902, 16896, 16905, 16902, 16907,
                16909, 16901, 16909, 16902, 16924, 16960, 16909, 16902, 16905, 16906, 16900, 16909, 16908, 16981,
                24024)

        // Rebuilds a string from a slice of [encoded], XOR-ing every entry with [key].
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key and the low 16 bits become one char. start must not
                // exceed end, and end must not exceed encoded.size, or the array access throws.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
