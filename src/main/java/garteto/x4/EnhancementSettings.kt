package garteto.x4

import com.google.gson.annotations.SerializedName

/**
 * Settings to enhance final result.
 *
 * @property upscale Parameters on how to upscale result.
 */
internal class EnhancementSettings(
        @SerializedName("upscale_0")
        private val upscale: UpscaleSettings,
        @SerializedName("face_enhancement_0")
        private val faceEnhancement: Toggle
) {
    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        // Both nested settings must be equal. This mirrors the fields hashed below.
        return when {
            this === other -> true
            other !is EnhancementSettings -> false
            upscale != other.upscale -> false
            faceEnhancement != other.faceEnhancement -> false
            else -> true
        }
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Example: if upscale hashes to 5 and faceEnhancement to 1231, the result is 31 * 5 + 1231
        // = 1386. Overflow wraps silently.
        var result = upscale.hashCode()
        result = 31 * result + faceEnhancement.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // Embeds the nested objects' own toString output, so their format shows up inside this
        // one.
        return decode(22, 48, 16575) +
                upscale +
                decode(48, 66, 18758) +
                faceEnhancement +
                decode(66, 67, 23768)
    }

    private companion object {
        private val encoded = shortArrayOf(2314, 2319, 2316, 2332, 2334, 2323, 2330, 7691, 7692, 7694, 7688, 7720,
                7683, 7685, 7692, 7683, 7694, 7688, 7680, 7688, 7683, 7705, 16624, 16593, 16595, 16598, 16593, 16602,
                16619, 16592, 16592, 16595, 16624, 16591, 16587, 16598, 16592, 16593, 16588, 16535, 16586, 16591,
                16588, 16604, 16606, 16595, 16602, 16514, 18794, 18790, 18720, 18727, 18725, 18723, 18691, 18728,
                18734, 18727, 18728, 18725, 18723, 18731, 18723, 18728, 18738, 18811, 23793)

        // Rebuilds a string from a slice of [encoded], XOR-ing every entry with [key].
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key into one char. end must not exceed encoded.size.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
