package garteto.x4

/**
 * Holds no state. Every instance is equal to every other, and all print the same text.
 */
internal class Placeholder {

    // Any two instances are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Placeholder) {
            return false
        }
        return true
    }

    // Every instance hashes to the same value.
    override fun hashCode(): Int {
        return 0
    }

    /**
     * Always the same fixed text, whatever the instance.
     */
    override fun toString(): String {
        return decode(0, 38, 17526)
    }

    private companion object {
        private val encoded = shortArrayOf(17463, 17411, 17410, 17433, 17502, 17410, 17433, 17433, 17434, 17445,
                17439, 17432, 17425, 17434, 17427, 17465, 17432, 17434, 17439, 17432, 17427, 17483, 17432, 17411,
                17434, 17434, 17498, 17494, 17410, 17433, 17433, 17434, 17483, 17432, 17411, 17434, 17434, 17503)

        // Rebuilds a string from a slice of [encoded], XOR-ing every entry with [key].
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with key into one char. The slice 0 to 38 covers the whole
                // array.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
