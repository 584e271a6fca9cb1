/*
 * Value object of two required strings, an Int rank and an optional note. equals, hashCode and
 * toString all use the four fields in the same order. equals returns false at the first field that
 * differs, and the hash follows the same order with multiplier 31, so the two stay in agreement.
 */
package garteto.effects2

class Option
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Option) return false
        if(first != other.first) return false
        if(second != other.second) return false
        // rank is compared by value; equal text with different ranks makes distinct Options.
        if(rank != other.rank) return false
        if(note != other.note) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + first.hashCode()
        result = result * 31 + second.hashCode()
        result = result * 31 + rank
        // A null note adds 0, consistent with equals treating two null notes as equal; for
        // example, first hash 1, second hash 2, rank 3 and note null give (((1*31)+2)*31+3)*31+0 =
        // 31806.
        result = result * 31 + (note?.hashCode() ?: 0)
        return result
    }

    // Five decoded fragments alternate with the four fields, and a null note prints as "null".
    override fun toString() : String = StringBuilder(decode(18, 47, 18123)).append(first).append(decode(47, 60, 16992)).append(second).append(decode(60, 67, 16421)).append(rank).append(decode(67, 75, 17310)).append(note).append(decode(75, 76, 16924)).toString()

    val first : String
    val second : String
    val rank : Int
    val note : String?

    constructor(first: String, second: String, rank: Int, note: String?)
    {
        // The values are taken as given, with no trimming or validation.
        this.first = first
        this.second = second
        this.rank = rank
        this.note = note
    }

    companion object
    {
        // XORs the table entries from start until end with key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in start until end) {
                cs[i - start] = (encoded[i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        private val encoded : ShortArray = shortArrayOf(709, 711, 722, 707, 705, 713, 724, 735, 853, 854, 854, 853, 851, 836, 894, 849, 861, 853, 18054, 18090, 18080, 18094, 18078, 18107, 18056, 18090, 18111, 18094, 18092, 18084, 18105, 18098, 18075, 18090, 18105, 18090, 18086, 18147, 18088, 18090, 18111, 18094, 18092, 18084, 18105, 18098, 18166, 16972, 16960, 16901, 16902, 16902, 16901, 16899, 16916, 16942, 16897, 16909, 16901, 16989, 16393, 16389, 16451, 16452, 16449, 16448, 16408, 17330, 17342, 17405, 17393, 17394, 17393, 17388, 17315, 16949)
    }
}
