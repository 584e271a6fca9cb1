/*
 * Bundles an effect configuration, its parameter map and an effect type into one immutable value.
 * Its text form is built by placing fixed segments, decoded from a table of short values, between
 * the fields.
 */
package garteto.makeup

import com.picsart.effect.core.EffectConfig
import com.picsart.effect.core.EffectType

/**
 * Data class to hold an effect with its associated parameters and type
 */
data class EffectRequest(
    val effect: EffectConfig,  // The created effect configuration
    val params: Map<String, Any>,  // Additional effect parameters
    val type: EffectType  // Type of effect
) {
    override fun toString(): String {
        // Four segments come from index ranges 25–47, 47–56, 56–69 and 69–70 of ENCODED, each with
        // its own key. They are placed before effect, params and type and after type, in that
        // order, so the last range yields a single closing character.
        return StringBuilder(decode(25, 47, 16619)).append(effect).append(decode(47, 56, 20037)).append(params)
            .append(decode(56, 69, 17402)).append(type).append(decode(69, 70, 24522)).toString()
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            2700, 2699, 2709, 2704, 2705, 2721, 2692, 2705, 2692, 4794, 4779, 4792, 4779, 4775,
            4793, 1744, 1747, 1747, 1744, 1750, 1729, 1761, 1740, 1733, 1744, 16557, 16531, 16546, 16517, 16539, 16542,
            16543, 16546, 16543, 16526, 16518, 16579, 16514, 16517, 16539, 16542, 16543, 16559, 16522, 16543, 16522,
            16598, 20073, 20069, 20021, 20004, 20023, 20004, 20008, 20022, 20088, 17366, 17370, 17311, 17308, 17308,
            17311, 17305, 17294, 17326, 17283, 17290, 17311, 17351, 24547
        )

        // Decodes an XOR-obfuscated string from ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each character is the table entry at start + i XORed with the key, truncated to
                // 16 bits. The range [start, end) must lie inside ENCODED, or the index access
                // throws.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
