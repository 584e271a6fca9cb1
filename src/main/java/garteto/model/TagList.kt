/*
 * Stores a count next to a list of tag strings as a config entry, with both read-only fields
 * driving equals, hashCode and toString.
 */
package garteto.model

class TagList(@JvmField val count: Int,
              @JvmField val tags: List<String>) : ConfigEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagList) return false
        // count is not tied to tags.size, so the two are compared separately.
        if (count != other.count) return false
        if (tags != other.tags) return false
        return true
    }

    /**
     * For TagList(2, listOf("a")), the list hash is 31 * 1 + 97 = 128, and the result is 31 * 2 +
     * 128 = 190.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        // Slices 6 to 57, 57 to 66 and 66 to 67 surround the count and the list.
        return decode(6, 57, 20376) + count +
                decode(57, 66, 21482) + tags +
                decode(66, 67, 29864)
    }

    companion object {
        private val ENCODED = shortArrayOf(9395, 9407, 9404, 9407, 9378, 9379, 20432, 20473, 20465, 20458, 20443, 20471, 20468,
            20471, 20458, 20427, 20477, 20460, 20460, 20465, 20470, 20479, 20459, 20424, 20473, 20458, 20473, 20469,
            20445, 20470, 20460, 20465, 20460, 20449, 20400, 20459, 20477, 20468, 20477, 20475, 20460, 20477, 20476,
            20443, 20471, 20468, 20471, 20458, 20424, 20471, 20459, 20465, 20460, 20465, 20471, 20470, 20389, 21446,
            21450, 21385, 21381, 21382, 21381, 21400, 21401, 21463, 29825)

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
