package garteto.x4

import com.google.gson.annotations.SerializedName

/**
 * @property enabled Indicates whether upscale is enabled.
 * @property targetScale Result scale coefficient.
 * @property units Units of measurements.
 */
internal class UpscaleSettings {

    /**
     * Defaults are enabled false, targetScale 4 and the decoded units. With no constructor or
     * setter, only a field-writing deserializer changes them.
     */
    @SerializedName("enabled")
    private val enabled = false

    @SerializedName("target_scale")
    private val targetScale = 4

    /**
     * Decoded once per instance, when the instance is created.
     */
    @SerializedName("units")
    private val units = decode(5, 11, 5371)

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        // All three fields must match, the same fields hashCode combines.
        return when {
            this === other -> true
            other !is UpscaleSettings -> false
            enabled != other.enabled -> false
            targetScale != other.targetScale -> false
            units != other.units -> false
            else -> true
        }
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Example with the defaults: false hashes to 1237, and 31 * 1237 + 4 = 38351. Then 31 *
        // 38351 = 1188881 is added to the units hash, with overflow wrapping.
        var result = enabled.hashCode()
        result = 31 * result + targetScale
        result = 31 * result + units.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // Fields appear in the order enabled, targetScale, units, each after its own decoded
        // label.
        return decode(11, 27, 30209) +
                enabled +
                decode(27, 35, 21532) +
                targetScale +
                decode(35, 43, 20076) +
                units +
                decode(43, 44, 17445)
    }

    private companion object {
        private val encoded = shortArrayOf(8658, 8649, 8654, 8659, 8660, 5259, 5266, 5251, 5278, 5271, 5256, 30292,
                30321, 30322, 30306, 30304, 30317, 30308, 30249, 30308, 30319, 30304, 30307, 30317, 30308, 30309,
                30268, 21552, 21564, 21615, 21631, 21629, 21616, 21625, 21537, 20032, 20044, 19993, 19970, 19973,
                19992, 19999, 20049, 17420)

        // Rebuilds a string from a slice of [encoded], XOR-ing every entry with [key].
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key into one char. start must not exceed end, and end
                // must not exceed encoded.size.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
