/*
 * Identifies a position within a SettingsState source, as a kind of EffectRequest. equals and
 * hashCode both use source and position, so Indexes that agree on both compare equal and hash
 * alike. toString places both values between decoded fixed fragments.
 */
package garteto.effects2

class Index : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Index) return false
        if(source != other.source) return false
        // position is a plain Int, so this is a value comparison.
        if(position != other.position) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + source.hashCode()
        // The position is added as is; for example, a source hash of 10 and position 3 give
        // 10*31+3 = 313, and large values wrap under Int overflow.
        result = result * 31 + position
        return result
    }

    override fun toString() : String = StringBuilder(decode(10, 38, 28914)).append(source).append(decode(38, 47, 18590)).append(position).append(decode(47, 48, 16851)).toString()

    val source : SettingsState
    val position : Int

    // No range check is made, so negative or oversized positions are stored unchanged.
    constructor(source: SettingsState, position: Int) : super()
    {
        this.source = source
        this.position = position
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

        private val encoded : ShortArray = shortArrayOf(4017, 4001, 4006, 4000, 4027, 3971, 4018, 4001, 4018, 4030, 28852, 28819, 28817, 28823, 28852, 28827, 28810, 28838, 28829, 28829, 28830, 28834, 28819, 28800, 28819, 28831, 28890, 28816, 28800, 28807, 28801, 28826, 28834, 28819, 28800, 28819, 28831, 28879, 18610, 18622, 18687, 18675, 18673, 18667, 18672, 18666, 18595, 16890)
    }
}
