/*
 * Wraps a list so that two instances are equal, and hash alike, exactly when their lists are
 * equal. toString joins the elements through ItemFormatter(20), using a separator decoded from
 * encodedStrings.
 */
package garteto.items2

import garteto.format.ItemFormatter

/**
 * Holds a list of items that [toString] renders through [ItemFormatter].
 */
class Summary(
    val item: List<Any?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance is never equal to a
        // Summary.
        if (javaClass != other?.javaClass) return false
        other as Summary
        return item == other.item
    }

    override fun hashCode(): Int = item.hashCode()

    /**
     * The separator is decoded again from entries 99 and 100 on every call.
     */
    override fun toString(): String =
        item.joinToString(separator = decryptStrings(99, 101, 30400), transform = ItemFormatter(20))

    companion object {
        private val encodedStrings = shortArrayOf(23904, 23931, 23906, 23906, 23854, 23917, 23919, 23904, 23904, 23905, 23930, 23854, 23916, 23915, 23854, 23917, 23919, 23933, 23930, 23854, 23930, 23905, 23854, 23904, 23905, 23904, 23843, 23904, 23931, 23906, 23906, 23854, 23930, 23927, 23934, 23915, 23854, 23917, 23905, 23907, 23840, 23917, 23906, 23915, 23928, 23915, 23932, 23930, 23919, 23934, 23840, 23919, 23904, 23914, 23932, 23905, 23911, 23914, 23840, 23933, 23914, 23909, 23840, 23911, 23904, 23919, 23934, 23934, 23840, 23917, 23931, 23933, 23930, 23905, 23907, 23930, 23915, 23907, 23934, 23906, 23919, 23930, 23915, 23933, 23840, 23885, 23931, 23933, 23930, 23905, 23907, 23898, 23915, 23907, 23934, 23906, 23919, 23930, 23915, 30444, 30410)

        // Decodes encodedStrings[start until end] by xoring each entry with the key.
        private fun decryptStrings(start: Int, end: Int, key: Int): String {
            // Needs start <= end <= encodedStrings.size; a reversed range makes a negative-size
            // array and an end past the array indexes out of bounds.
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
