/*
 * Holds one session's settings as an immutable value: a code, an optional label, an on/off flag,
 * and an untyped option map and entry list. Its toString rebuilds fixed text pieces on every call
 * through the companion's decode and places them between the values.
 */
package garteto.model

data class SessionConfig(
    val code: Int,
    val label: String?,
    val enabled: Boolean,
    val options: LinkedHashMap<*, *>,
    val entries: ArrayList<*>,
) {
    override fun toString(): String {
        return StringBuilder(decode(17, 48, 23125)).append(code).append(decode(48, 64, 24103)).append(label)
            .append(decode(64, 77, 16531)).append(enabled).append(decode(77, 85, 16752)).append(options)
            .append(decode(85, 100, 18724)).append(entries).append(decode(100, 101, 23713)).toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(414, 389, 389, 390, 409, 6670, 6658, 6666, 6669, 6689, 6658, 6673, 6711, 6668, 6668, 6671, 6672, 23063, 23088, 23092, 23072, 23073, 23100, 23091, 23084, 23046, 23088, 23073, 23073, 23100, 23099, 23090, 23078, 23056, 23099, 23073, 23100, 23073, 23084, 23165, 23075, 23088, 23079, 23078, 23100, 23098, 23099, 23144, 24075, 24071, 24144, 24134, 24147, 24130, 24149, 24138, 24134, 24149, 24140, 24169, 24134, 24138, 24130, 24090, 16575, 16563, 16637, 16630, 16612, 16581, 16630, 16609, 16608, 16634, 16636, 16637, 16558, 16732, 16720, 16644, 16671, 16671, 16668, 16643, 16717, 18696, 18692, 18761, 18757, 18765, 18762, 18790, 18757, 18774, 18800, 18763, 18763, 18760, 18775, 18713, 23688)
        /**
         * XORs each table short in [start, end) with key and keeps the low 16 bits as a char. When
         * start equals end the result is an empty string, and a reversed or out-of-table range
         * throws.
         */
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
