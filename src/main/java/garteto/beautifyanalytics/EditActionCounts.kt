/*
 * Holds counts of brush and eraser actions, which default to zero, and an auto-action count, which
 * defaults to null. The custom toString builds its text from four masked fragments in the
 * companion table, each decoded with its own key and placed between the three values. A null
 * autoActions shows up as the text null.
 */
package garteto.beautifyanalytics

data class EditActionCounts(
    val brushActions: Int = 0,
    val eraserActions: Int = 0,
    val autoActions: Int? = null
) {
    override fun toString(): String {
        // The fragments read table ranges 0–31, 31–47, 47–61 and 61–62 in order, so the table must
        // keep this layout.
        return "${decode(0, 31, 28775)}$brushActions${decode(31, 47, 22952)}$eraserActions${decode(47, 61, 16493)}$autoActions${decode(61, 62, 17655)}"
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            28710, 28676, 28691, 28686, 28680, 28681, 28692, 28708, 28680, 28690, 28681, 28691,
            28751, 28677, 28693, 28690, 28692, 28687, 28710, 28676, 28691, 28686, 28680, 28681, 28692, 28708, 28680,
            28690, 28681, 28691, 28762, 22916, 22920, 22989, 23002, 22985, 23003, 22989, 23002, 23017, 22987, 23004,
            22977, 22983, 22982, 23003, 22933, 16449, 16461, 16396, 16408, 16409, 16386, 16428, 16398, 16409, 16388,
            16386, 16387, 16414, 16464, 17630
        )

        // Decodes an XOR-masked string stored in ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
