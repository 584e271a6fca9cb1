/*
 * Value object of a label string and an Int level, used as a plain data item rather than an
 * EffectRequest. equals compares label first, then level. hashCode mixes them in the same order,
 * so Tags with equal labels but different levels are distinct and usually hash differently.
 * toString shows both between decoded fixed fragments.
 */
package garteto.effects2

class Tag
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Tag) return false
        if(label != other.label) return false
        if(level != other.level) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + label.hashCode()
        // For example, a label hash of 5 and level 2 give 5*31+2 = 157.
        result = result * 31 + level
        return result
    }

    override fun toString() : String = StringBuilder(decode(11, 54, 18017)).append(label).append(decode(54, 62, 21023)).append(level).append(decode(62, 63, 16594)).toString()

    val label : String
    // level carries no range rule here, so any Int, including negatives, is accepted.
    val level : Int

    constructor(label: String, level: Int)
    {
        this.label = label
        this.level = level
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

        // toString reads from entry 11 on, so the first eleven entries are not used by this class.
        private val encoded : ShortArray = shortArrayOf(5476, 5474, 5493, 5443, 5496, 5496, 5499, 5465, 5494, 5498, 5490, 17959, 17920, 17922, 17924, 17973, 17939, 17920, 17935, 17938, 17927, 17934, 17939, 17932, 17920, 17941, 17928, 17934, 17935, 17970, 17940, 17923, 17973, 17934, 17934, 17933, 17969, 17920, 17939, 17920, 17932, 17993, 17938, 17940, 17923, 17973, 17934, 17934, 17933, 17967, 17920, 17932, 17924, 18012, 21043, 21055, 21097, 21118, 21107, 21098, 21114, 21026, 16635)
    }
}
