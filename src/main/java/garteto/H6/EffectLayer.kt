/*
 * Holds a brush, an effect value and a type string that Gson reads from JSON by reflection, since
 * every setter is private and type has no getter. equals and hashCode both use all three fields in
 * one order, so instances stay consistent as map keys or set members.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class EffectLayer {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(22875, 22908, 22910, 22904, 22875, 22900, 22885, 22861, 22898, 22903, 22898, 22837, 22911, 22895, 22888, 22894, 22901, 22816, 21882, 21878, 21815, 21819, 21817, 21795, 21816, 21794, 21867, 29684, 29688, 29612, 29601, 29608, 29629, 29669, 24458)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("brush")
    var brush: MaskSettings? = null
        private set

    @SerializedName("effect_value")
    var effectValue: Int? = null
        private set

    /**
     * type can be read only inside this class, so outside code sees it only through equals,
     * hashCode and toString.
     */
    @SerializedName("type")
    private var type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectLayer) return false
        if (brush != other.brush) return false
        if (effectValue != other.effectValue) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var i = brush?.hashCode() ?: 0
        i = i * 31 + (effectValue?.hashCode() ?: 0)
        i = i * 31 + (type?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        // The decode ranges 0–18, 18–27, 27–34 and 34–35 cover all 35 entries of S in order, and
        // the three field values sit between them.
        return com.facebook.appevents.u.r(StringBuilder(decode(0,18,22813)).append(brush).append(decode(18,27,21846)).append(effectValue).append(decode(27,34,29656)), type, decode(34,35,24483))

    }

}
