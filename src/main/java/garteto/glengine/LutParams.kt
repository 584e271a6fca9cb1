/*
 * Defines a field-free parameter type for GlLutEngine whose instances all compare equal, whose
 * hashCode throws, and whose toString decodes fixed text from its companion table.
 */
package garteto.glengine

class LutParams {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LutParams) return false
        // Comparing a constant zero with itself always gives 0, so any two LutParams are equal.
        if (0.0f.compareTo(0.0f) != 0) return false
        return true
    }

    // Hashing is not supported for this type.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        // The range 0 to 33 covers every entry of the table, all decoded with one key.
        return decryptString(0, 33, 21666)
    }

    companion object {
        private val encoded = shortArrayOf(
            21744, 21709, 21718, 21699, 21718, 21703, 21746, 21699, 21712, 21699, 21711, 21642,
            21713, 21707, 21720, 21703, 21663, 21708, 21719, 21710, 21710, 21646, 21634, 21699, 21708, 21701, 21710,
            21703, 21663, 21650, 21644, 21650, 21643
        )

        /** Decodes the characters of [encoded] from [start] to [end] by XOR with [key]. */
        private fun decryptString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each output character is one table entry XORed with the key, giving end - start
                // characters.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
