/*
 * Points at a numbered index inside a SettingsState owner, as a kind of EffectRequest. equals and
 * hashCode use owner and index only, so Slots built from equal owners and the same index are
 * interchangeable as keys. toString shows both between decoded fixed fragments.
 */
package garteto.effects2

class Slot : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Slot) return false
        if(owner != other.owner) return false
        if(index != other.index) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + owner.hashCode()
        // For example, an owner hash of 8 and index 2 give 8*31+2 = 250.
        result = result * 31 + index
        return result
    }

    override fun toString() : String = StringBuilder(decode(10, 38, 16663)).append(owner).append(decode(38, 45, 18205)).append(index).append(decode(45, 46, 20234)).toString()

    val owner : SettingsState
    // The index is stored without bounds checks, so its validity against the owner is up to the
    // code that uses it.
    val index : Int

    constructor(owner: SettingsState, index: Int) : super()
    {
        this.owner = owner
        this.index = index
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

        // The slices read by toString start at 10, so the first ten entries are not used by this
        // class.
        private val encoded : ShortArray = shortArrayOf(2738, 2722, 2725, 2723, 2744, 2688, 2737, 2722, 2737, 2749, 16723, 16754, 16739, 16758, 16766, 16763, 16740, 16707, 16760, 16760, 16763, 16711, 16758, 16741, 16758, 16762, 16703, 16757, 16741, 16738, 16740, 16767, 16711, 16758, 16741, 16758, 16762, 16682, 18225, 18237, 18299, 18300, 18297, 18296, 18208, 20259)
    }
}
