/*
 * Carries a list of entries plus a title, as a kind of EffectRequest. Every instance gets the
 * title from the same decoded table slice and key, so the title never differs between Groups.
 * Equality and hash therefore vary in practice only with entries, even though both still include
 * the title.
 */
package garteto.effects2

class Group : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Group) return false
        if(title != other.title) return false
        // The title check always passes between two Groups, so this list comparison decides
        // equality.
        if(entries != other.entries) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + title.hashCode()
        result = result * 31 + entries.hashCode()
        return result
    }

    // The title and entries are each placed between fixed fragments, with a closing fragment at
    // the end.
    override fun toString() : String = StringBuilder(decode(22, 54, 23568)).append(title).append(decode(54, 65, 20782)).append(entries).append(decode(65, 66, 28680)).toString()

    // This is decoded afresh for each instance from table entries 7 up to 14, giving a
    // seven-character string that no caller can set.
    val title : String = decode(7, 14, 4530)
    val entries : ArrayList<*>

    constructor(entries: ArrayList<*>) : super()
    {
        // entries is kept by reference, so later changes to the list change this Group's equality
        // and hash.
        this.entries = entries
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

        private val encoded : ShortArray = shortArrayOf(7948, 7945, 7939, 7941, 7950, 7955, 7941, 4546, 4544, 4567, 4575, 4571, 4551, 4575, 2770, 2773, 2775, 2769, 2776, 2781, 2759, 2752, 23638, 23665, 23667, 23669, 23620, 23650, 23665, 23678, 23651, 23670, 23679, 23650, 23677, 23665, 23652, 23673, 23679, 23678, 23616, 23665, 23650, 23665, 23677, 23608, 23676, 23673, 23667, 23669, 23678, 23651, 23669, 23597, 20738, 20750, 20808, 20815, 20813, 20811, 20802, 20807, 20829, 20826, 20755, 28705)
    }
}
