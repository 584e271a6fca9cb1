/*
 * Holds a SettingsState source, an optional label and a list of parts, as a kind of EffectRequest.
 * equals checks the three fields in order and stops at the first mismatch. hashCode mixes the same
 * three fields, so the two stay consistent. toString embeds each field between fixed fragments
 * decoded from the companion table.
 */
package garteto.effects2

class Chunk : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Chunk) return false
        if(source != other.source) return false
        // Kotlin's != on nullable Strings treats two nulls as equal, so two unlabeled Chunks can
        // still match.
        if(label != other.label) return false
        if(parts != other.parts) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + source.hashCode()
        // A null label contributes 0, which agrees with equals treating two null labels as equal;
        // for example, a source hash of 4 with a null label gives 4*31+0 = 124 before parts is
        // mixed in.
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + parts.hashCode()
        return result
    }

    // A null label is appended as the four letters "null" by StringBuilder.append.
    override fun toString() : String = StringBuilder(decode(20, 47, 19981)).append(source).append(decode(47, 57, 28786)).append(label).append(decode(57, 70, 23365)).append(parts).append(decode(70, 71, 19008)).toString()

    val source : SettingsState
    val label : String?
    val parts : ArrayList<*>

    constructor(source: SettingsState, label: String?, parts: ArrayList<*>) : super()
    {
        this.source = source
        this.label = label
        // The parts list is stored by reference, not copied, so outside changes to it shift
        // equality and hash.
        this.parts = parts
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

        private val encoded : ShortArray = shortArrayOf(7201, 7217, 7222, 7216, 7211, 7187, 7202, 7217, 7202, 7214, 899, 897, 916, 901, 903, 911, 914, 905, 901, 915, 20032, 20076, 20070, 20072, 20056, 20093, 20057, 20066, 20066, 20065, 20061, 20076, 20095, 20076, 20064, 20005, 20079, 20095, 20088, 20094, 20069, 20061, 20076, 20095, 20076, 20064, 20016, 28766, 28754, 28702, 28699, 28689, 28695, 28700, 28673, 28695, 28751, 23401, 23397, 23334, 23332, 23345, 23328, 23330, 23338, 23351, 23340, 23328, 23350, 23416, 19049)
    }
}
