/*
 * Pairs a declared count with an ArrayList of unknown element type as a config entry. Equality,
 * hashing and the text form all come from both fields.
 */
package garteto.model

class ItemList(
    @JvmField val count: Int,
    @JvmField val items: ArrayList<*>
) : ConfigEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemList) return false
        // count is compared on its own and never checked against items.size, so ItemList(1, list)
        // and ItemList(2, list) differ even when they share the same list.
        if (count != other.count) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Starts from count rather than a hash. ItemList(0, ArrayList()) gives 31 * 0 + 1 = 1, since
     * an empty list hashes to 1.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + items.hashCode()
        return result
    }

    /**
     * Slices 4 to 53, 53 to 60 and 60 to 61 wrap the two fields, and ArrayList's toString renders
     * each element.
     */
    override fun toString(): String {
        return decode(4, 53, 21162) + count +
                decode(53, 60, 22864) + items +
                decode(60, 61, 24237)
    }

    companion object {
        private val ENCODED = shortArrayOf(6241, 6248, 6243, 6270, 21231, 21203, 21199, 21225, 21189, 21190, 21189, 21208, 21241,
            21199, 21214, 21214, 21187, 21188, 21197, 21209, 21242, 21195, 21208, 21195, 21191, 21231, 21188, 21214,
            21187, 21214, 21203, 21122, 21209, 21199, 21190, 21199, 21193, 21214, 21199, 21198, 21222, 21199, 21188,
            21209, 21242, 21189, 21209, 21187, 21214, 21187, 21189, 21188, 21143, 22908, 22896, 22844, 22837, 22846,
            22819, 22893, 24196)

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
