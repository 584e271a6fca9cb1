/*
 * StringPair is a value holder for two non-null strings, with equality from the data class and a
 * custom text form that puts each field between fixed decoded fragments.
 */
package garteto.lA

data class StringPair(val first: String, val second: String) {

    override fun toString(): String {
        // The fragments come from the contiguous slices 18 to 48, 48 to 59 and 59 to 60, each
        // decoded with its own key.
        return decodeString(22994, 18, 48) + first + decodeString(30298, 48, 59) + second + decodeString(20374, 59, 60)
    }

    companion object {

        private val encodedStrings = shortArrayOf(5064, 5066, 5087, 5070, 5068, 5060, 5081, 5074, 5090, 5071, 3073, 3074, 3074, 3073, 3079, 3088, 3117, 3072, 22935, 22964, 22964, 22967, 22961, 22950, 22931, 22972, 22963, 22974, 22955, 22950, 22971, 22961, 22939, 22972, 22964, 22973, 23034, 22961, 22963, 22950, 22967, 22965, 22973, 22944, 22955, 22939, 22966, 23023, 30326, 30330, 30271, 30268, 30268, 30271, 30265, 30254, 30227, 30270, 30311, 20415)

        // XOR-decodes the slice [from, to) of encodedStrings with the given key.
        private fun decodeString(key: Int, from: Int, to: Int): String {
            // Decodes to minus from chars; for example, slice 48 to 59 gives 11 chars.
            val chars = CharArray(to - from)
            for (idx in 0 until to - from) {
                chars[idx] = (encodedStrings[from + idx].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
