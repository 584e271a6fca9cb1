/*
 * Holds a list of Request entries and the position of the chosen one. selectedIndex is mutable and
 * feeds equals and hashCode, so changing it while the object is a HashMap key or sits in a HashSet
 * leaves it under its old hash. Nothing ties the index to the list's bounds.
 */
package garteto.model

class Selection(
        @JvmField val entries: List<Request>,
        @JvmField var selectedIndex: Int) : ConfigEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Selection) return false
        if (entries != other.entries) return false
        if (selectedIndex != other.selectedIndex) return false
        return true
    }

    /**
     * Empty entries with index 0 give 31 * 1 + 0 = 31; index 2 makes it 33.
     */
    override fun hashCode(): Int {
        var result = entries.hashCode()
        result = 31 * result + selectedIndex
        return result
    }

    /**
     * Decoded slices 5 to 35, 35 to 51 and 51 to 52 surround the list and the index.
     */
    override fun toString(): String {
        return decode(5, 35, 17556) + entries +
                decode(35, 51, 29888) + selectedIndex +
                decode(51, 52, 17122)
    }

    companion object {
        private val ENCODED = shortArrayOf(8344, 8323, 8323, 8320, 8351, 17618, 17653, 17655, 17649, 17607, 17649, 17632, 17632,
            17661, 17658, 17651, 17639, 17604, 17653, 17638, 17653, 17657, 17617, 17658, 17632, 17661, 17632, 17645,
            17596, 17632, 17659, 17659, 17656, 17639, 17577, 29932, 29920, 29875, 29861, 29868, 29861, 29859, 29876,
            29861, 29860, 29833, 29870, 29860, 29861, 29880, 29949, 17099)

        // Decodes the XOR-masked slice [start, end) of ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
