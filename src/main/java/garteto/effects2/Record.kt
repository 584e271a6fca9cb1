/*
 * Describes a named span inside a SettingsState owner, with a start and a length, as a kind of
 * EffectRequest. equals checks owner, name, start and length in that order. hashCode mixes the
 * same four fields, so Records equal under equals always share a hash. toString places each field
 * between decoded fixed fragments.
 */
package garteto.effects2

class Record : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Record) return false
        if(owner != other.owner) return false
        if(name != other.name) return false
        if(start != other.start) return false
        // Two Records with the same start but different lengths are distinct.
        if(length != other.length) return false
        return true
    }

    override fun hashCode() : Int
    {
        var result = 0
        result = result * 31 + owner.hashCode()
        result = result * 31 + name.hashCode()
        // For example, with an owner hash of 1 and a name hash of 2 the running value is 33; start
        // 5 makes it 1028, and length 6 then gives 1028*31+6 = 31874.
        result = result * 31 + start
        result = result * 31 + length
        return result
    }

    override fun toString() : String = StringBuilder(decode(15, 45, 29088)).append(owner).append(decode(45, 53, 19751)).append(name).append(decode(53, 66, 17843)).append(start).append(decode(66, 75, 21662)).append(length).append(decode(75, 76, 24458)).toString()

    val owner : SettingsState
    val name : String
    val start : Int
    val length : Int

    // Nothing checks that start or length is non-negative or that the span fits the owner, so
    // callers must keep these values in range.
    constructor(owner: SettingsState, name: String, start: Int, length: Int) : super()
    {
        this.owner = owner
        this.name = name
        this.start = start
        this.length = length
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

        private val encoded : ShortArray = shortArrayOf(10134, 10118, 10113, 10119, 10140, 10148, 10133, 10118, 10133, 10137, 8693, 8697, 8698, 8697, 8676, 29160, 29121, 29129, 29138, 29155, 29135, 29132, 29135, 29138, 29172, 29135, 29135, 29132, 29168, 29121, 29138, 29121, 29133, 29064, 29122, 29138, 29141, 29139, 29128, 29168, 29121, 29138, 29121, 29133, 29085, 19723, 19719, 19780, 19784, 19787, 19784, 19797, 19738, 17823, 17811, 17856, 17874, 17863, 17862, 17857, 17874, 17863, 17882, 17884, 17885, 17806, 21682, 21694, 21759, 21747, 21745, 21739, 21744, 21738, 21667, 24483)
    }
}
