package garteto.H6

import com.google.gson.annotations.SerializedName

/**
 * Holds the same brush and effectValue fields as EffectLayer but without type. The two classes
 * never compare equal, because equals checks for BrushEffectSetting.
 */
class BrushEffectSetting {
    companion object {
        /** XOR-encoded strings used by toString(). */
        private val S: ShortArray = shortArrayOf(16818, 16793, 16794, 16770, 16805, 16794, 16799, 16794, 16861, 16791, 16775, 16768, 16774, 16797, 16840, 18533, 18537, 18479, 18472, 18477, 18476, 18548, 24510)

        /** Decodes the chars of [S] from [p] up to [end], XOR-ing each with [k]. */
        @JvmStatic private fun decode(p:Int, end:Int, k:Int):String { val r=CharArray(end - p); for (i in 0 until end - p) r[i]=(S[p+i].toInt() xor k).toChar(); return String(r) }
    }

    @SerializedName("brush")
    var brush: MaskSettings? = null
        private set

    @SerializedName("effect_value")
    var effectValue: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushEffectSetting) return false
        if (brush != other.brush) return false
        if (effectValue != other.effectValue) return false
        return true
    }

    /**
     * Example: brush null and effectValue 4 give 0 * 31 + 4 = 4. Swapping the field order would
     * change every hash.
     */
    override fun hashCode(): Int {
        var i = brush?.hashCode() ?: 0
        i = i * 31 + (effectValue?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return StringBuilder(decode(0,15,16885)).append(brush).append(decode(15,22,18505)).append(effectValue).append(decode(22,23,24471)).toString()
    }
}
