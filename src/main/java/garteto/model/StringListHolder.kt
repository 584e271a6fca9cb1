/*
 * Wraps a list of strings so it can stand wherever a ConfigEntry is expected, with equality and
 * hashing that the data class derives from that list.
 */
package garteto.model

// Holds a list of strings as a ConfigEntry.
data class StringListHolder(
    val items: List<String>
) : ConfigEntry {
    override fun toString(): String {
        // Table entries 8 to 44 give the 37-char prefix and entry 45 gives the closing piece. The
        // list prints through its own toString.
        return StringBuilder(decode(8, 45, 24002)).append(items).append(decode(45, 46, 19127)).toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(865, 887, 864, 868, 891, 881, 887, 865, 23939, 23991, 23990, 23981, 23958, 23981, 23981, 23982, 23953, 23975, 23984, 23988, 23979, 23969, 23975, 23985, 23954, 23971, 23984, 23971, 23983, 23943, 23980, 23990, 23979, 23990, 23995, 24042, 23985, 23975, 23984, 23988, 23979, 23969, 23975, 23985, 24063, 19102)
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            var i = 0
            while (i < end - start) {
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
                i++
            }
            return String(chars)
        }
    }
}
