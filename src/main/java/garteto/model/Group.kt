/*
 * Group pairs a count with a list of strings and compares and hashes them together. Its toString
 * is built from both fields plus segments decoded from a private XOR-coded table.
 */
package garteto.model

class Group(val count: Int, val items: List<String>) : Describable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Group) return false

        if (count != other.count) return false
        // List equality is element-wise and order-sensitive, so the same strings in a different
        // order make unequal Groups.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        // Example: count 2 with an empty list, whose List hash is 1, gives 31 * 2 + 1 = 63.
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(decode(6, 56, 16854)).append(count).append(decode(56, 65, 17593)).append(items)
            .append(decode(65, 66, 19689))
            .toString()
    }

    companion object {
        private val encoded = shortArrayOf(
            4859, 4855, 4852, 4855, 4842, 4843, 16773, 16829, 16831, 16824, 16770, 16825, 16824, 16819, 16773, 16819, 16802, 16802, 16831, 16824, 16817, 16805, 16774, 16823, 16804, 16823, 16827, 16787, 16824, 16802, 16831, 16802, 16815, 16894, 16805, 16819, 16826, 16819, 16821, 16802, 16819, 16818, 16789, 16825, 16826, 16825, 16804, 16774, 16825, 16805, 16831, 16802, 16831, 16825, 16824, 16875, 17557, 17561, 17626, 17622, 17621, 17622, 17611, 17610, 17540, 19648
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // end - start fixes the length, so decode(6, 56, ...) yields 50 chars, each one a
            // table entry XORed with key.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
