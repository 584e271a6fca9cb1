/*
 * Holds the JSON fields result_path, brush, color, effect_value, saturation and type, which Gson
 * binds through their backing fields. resultPath and type are private with no getter, so code
 * outside this class can tell them apart only through equals, hashCode and toString. The other
 * four fields are readable from outside but not writable. Equality and the hash both run over all
 * six fields in the same order.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class ResultEffect {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(30342, 30383, 30375, 30396, 30349, 30369, 30370, 30369, 30396, 30366, 30369, 30372, 30369, 30438, 30396, 30379, 30397, 30395, 30370, 30394, 30366, 30383, 30394, 30374, 30451, 23271, 23275, 23209, 23225, 23230, 23224, 23203, 23286, 29814, 29818, 29753, 29749, 29750, 29749, 29736, 29799, 17441, 17453, 17516, 17504, 17506, 17528, 17507, 17529, 17456, 20995, 21007, 21084, 21070, 21083, 21082, 21085, 21070, 21083, 21062, 21056, 21057, 21010, 19127, 19131, 19183, 19170, 19179, 19198, 19110, 17533)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("result_path")
    private var resultPath: String? = null

    @SerializedName("brush")
    var brush: MaskSettings? = null
        private set

    @SerializedName("color")
    var color: String? = null
        private set

    @SerializedName("effect_value")
    var effectValue: Int? = null
        private set

    @SerializedName("saturation")
    var saturation: Int? = null
        private set

    @SerializedName("type")
    private var type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultEffect) return false
        if (resultPath != other.resultPath) return false
        if (brush != other.brush) return false
        if (color != other.color) return false
        if (effectValue != other.effectValue) return false
        if (saturation != other.saturation) return false
        if (type != other.type) return false
        return true
    }

    /**
     * The six fields fold in first to last as i * 31 plus the field's hash, with 0 for null. If
     * only type is set, its hash is the result unchanged, since the earlier zeros stay 0.
     */
    override fun hashCode(): Int {
        var i = resultPath?.hashCode() ?: 0
        i = i * 31 + (brush?.hashCode() ?: 0)
        i = i * 31 + (color?.hashCode() ?: 0)
        i = i * 31 + (effectValue?.hashCode() ?: 0)
        i = i * 31 + (saturation?.hashCode() ?: 0)
        i = i * 31 + (type?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        // Seven decode ranges cover S from offset 0 to 71, each with its own key, and the six
        // field values sit between them in declaration order.
        return StringBuilder(decode(0,25,30414)).append(resultPath).append(decode(25,33,23243)).append(brush).append(decode(33,41,29786)).append(color).append(decode(41,50,17421)).append(effectValue).append(decode(50,63,21039)).append(saturation).append(decode(63,70,19099)).append(type).append(decode(70,71,17492)).toString()

    }

}
