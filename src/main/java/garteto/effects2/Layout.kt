/*
 * Holds a list of items with start and end integers, and serves as the layout field of Binding.
 * equals compares start, then end, then items. hashCode mixes the same three values in the same
 * order, so equal Layouts always hash alike. toString shows all three between decoded fixed
 * fragments.
 */
package garteto.effects2

class Layout
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Layout) return false
        if(start != other.start) return false
        if(end != other.end) return false
        if(items != other.items) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + start
        result = result * 31 + end
        // For example, start 1, end 4 and an items hash of 7 give ((0*31+1)*31+4)*31+7 = 1092.
        result = result * 31 + items.hashCode()
        return result
    }

    override fun toString() : String = StringBuilder(decode(12, 27, 17694)).append(start).append(decode(27, 36, 18611)).append(end).append(decode(36, 51, 16513)).append(items).append(decode(51, 52, 21567)).toString()

    val start : Int
    val end : Int
    // The list is stored by reference, so outside mutation changes equality and hash after
    // construction.
    val items : ArrayList<*>

    // The parameters come as items, start, end, unlike the field order, so a call site with
    // arguments swapped still compiles if the types line up. Nothing checks that start is at most
    // end.
    constructor(items: ArrayList<*>, start: Int, end: Int)
    {
        this.start = start
        this.end = end
        this.items = items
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

        private val encoded : ShortArray = shortArrayOf(3105, 3133, 3105, 3092, 3109, 3126, 3109, 3113, 3080, 3117, 3127, 3120, 17755, 17767, 17787, 17742, 17791, 17772, 17791, 17779, 17718, 17769, 17783, 17786, 17770, 17782, 17699, 18591, 18579, 18651, 18646, 18650, 18644, 18651, 18631, 18574, 16557, 16545, 16612, 16632, 16612, 16593, 16608, 16627, 16608, 16620, 16589, 16616, 16626, 16629, 16572, 21526)
    }
}
