/*
 * Holds a SettingsState owner paired with a Layout, as a kind of EffectRequest. equals and
 * hashCode both use exactly these two fields, so Bindings built from equal owners and layouts
 * compare equal and hash alike. That keeps them consistent as map keys or set members. toString
 * rebuilds fixed text fragments from the companion's short table through decode and places the two
 * field values between them.
 */
package garteto.effects2

class Binding : EffectRequest
{
    override fun equals(other: Any?) : Boolean
    {
        if(this === other) return true
        if(other !is Binding) return false
        if(owner != other.owner) return false
        if(layout != other.layout) return false
        return true
    }

    override fun hashCode() : Int
    {
        // Fields are mixed in declaration order with multiplier 31; for example, an owner hash of
        // 2 and a layout hash of 5 give (0*31+2)*31+5 = 67.
        var result = 0
        result = result * 31 + owner.hashCode()
        result = result * 31 + layout.hashCode()
        return result
    }

    // Each decode call takes a different slice and key, so the fragments come from adjacent,
    // non-overlapping index ranges of one table.
    override fun toString() : String = StringBuilder(decode(23, 52, 19334)).append(owner).append(decode(52, 68, 24244)).append(layout).append(decode(68, 69, 16835)).toString()

    val owner : SettingsState
    val layout : Layout

    constructor(owner: SettingsState, layout: Layout) : super()
    {
        this.owner = owner
        this.layout = layout
    }

    companion object
    {
        // XORs the table entries from start until end with key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end minus start characters; end must not be below start or past the
            // table size, or allocation or indexing throws.
            val cs = CharArray(end - start)
            for (i in start until end) {
                // Each short is widened to Int, XORed with the key, then narrowed to a Char, which
                // keeps the low 16 bits.
                cs[i - start] = (encoded[i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        private val encoded : ShortArray = shortArrayOf(7091, 7075, 7076, 7074, 7097, 7041, 7088, 7075, 7088, 7100, 7501, 7505, 7501, 7531, 7495, 7492, 7495, 7514, 7544, 7497, 7514, 7497, 7493, 19395, 19455, 19427, 19397, 19433, 19434, 19433, 19444, 19410, 19433, 19433, 19434, 19414, 19431, 19444, 19431, 19435, 19374, 19428, 19444, 19443, 19445, 19438, 19414, 19431, 19444, 19431, 19435, 19387, 24216, 24212, 24273, 24269, 24273, 24311, 24283, 24280, 24283, 24262, 24292, 24277, 24262, 24277, 24281, 24201, 16874)
    }
}
