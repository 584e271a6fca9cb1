package garteto.glengine

class MaskParams {
    override fun equals(o: Any?): Boolean {
        // Any MaskParams equals any other MaskParams, since the class has no state to compare.
        if (this === o) return true
        if (o !is MaskParams) return false
        return true
    }

    // Hashing is not supported for this type.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        // Decodes all 22 table entries with one fixed key on every call.
        return decryptString(0, 22, 23361)
    }

    companion object {
        private val encoded = shortArrayOf(
            23299, 23341, 23348, 23347, 23313, 23328, 23347, 23328, 23340, 23401, 23346, 23344,
            23348, 23328, 23347, 23332, 23420, 23343, 23348, 23341, 23341, 23400
        )

        /** Decodes the characters of [encoded] from [start] to [end] by XOR with [key]. */
        private fun decryptString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
