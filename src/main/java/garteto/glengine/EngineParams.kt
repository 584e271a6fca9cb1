/*
 * Defines a parameter type with no fields whose instances all compare equal, whose hashCode
 * throws, and whose toString decodes fixed text from its companion table. GlFilterEngine and
 * GlOverlayEngine take it, possibly null, as their execute parameter.
 */
package garteto.glengine

class EngineParams {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is EngineParams) return false
        // This compares a constant zero with itself, so it never returns false and any two
        // EngineParams are equal.
        if (0.0f.compareTo(0.0f) != 0) return false
        return true
    }

    // Hashing is not supported for this type.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        // The range 0 to 68 covers every entry of the table, all decoded with the same key.
        return decryptString(0, 68, 21820)
    }

    companion object {
        private val encoded = shortArrayOf(
            21886, 21840, 21849, 21842, 21848, 21868, 21853, 21838, 21853, 21841, 21780, 21838,
            21849, 21839, 21833, 21840, 21832, 21877, 21841, 21853, 21851, 21849, 21761, 21842, 21833, 21840, 21840,
            21776, 21788, 21855, 21838, 21843, 21836, 21877, 21841, 21853, 21851, 21849, 21761, 21842, 21833, 21840,
            21840, 21776, 21788, 21839, 21837, 21833, 21853, 21838, 21849, 21761, 21842, 21833, 21840, 21840, 21776,
            21788, 21853, 21842, 21851, 21840, 21849, 21761, 21772, 21778, 21772, 21781
        )

        /** Decodes the characters of [encoded] from [start] to [end] by XOR with [key]. */
        private fun decryptString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each output character is one table entry XORed with the key, so the string has
                // exactly end - start characters.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
