/*
 * Describes one effect as Gson loads it: a MaskSettings brush, a color string, an integer effect
 * value and a private type string, all nullable. equals checks all four fields, type included, and
 * hashCode folds the same four in the same order, so equal objects hash alike. toString
 * interleaves the four values with five decrypt slices.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class EffectSettings {

    @SerializedName("brush")
    val brush: MaskSettings? = null

    @SerializedName("color")
    val color: String? = null

    @SerializedName("effect_value")
    val effectValue: Int? = null

    @SerializedName("type")
    private val type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectSettings) return false
        if (brush != other.brush) return false
        if (color != other.color) return false
        if (effectValue != other.effectValue) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (brush != null) brush.hashCode() else 0
        result = 31 * result + if (color != null) color.hashCode() else 0
        result = 31 * result + if (effectValue != null) effectValue.hashCode() else 0
        // The 31 * result step can overflow Int and wraps around silently, which changes no
        // equality result.
        result = 31 * result + if (type != null) type.hashCode() else 0
        return result
    }

    /**
     * The slices 0-19, 19-27, 27-36, 36-43 and 43-44 cover all 44 entries of ciphered, each with
     * its own key.
     */
    override fun toString(): String = decrypt(0, 19, 24447) +
            brush + decrypt(19, 27, 17580) + color +
            decrypt(27, 36, 21170) + effectValue +
            decrypt(36, 43, 21749) + type +
            decrypt(43, 44, 20372)

    companion object {

        private val ciphered = shortArrayOf(24364, 24340, 24342, 24337, 24363, 24336, 24337, 24346,
                24367, 24336, 24341, 24336, 24407, 24349, 24333, 24330, 24332, 24343, 24386, 17536,
                17548, 17615, 17603, 17600, 17603, 17630, 17553, 21150, 21138, 21203, 21215, 21213,
                21191, 21212, 21190, 21135, 21721, 21717, 21633, 21644, 21637, 21648, 21704, 20413)

        // XORs the slice [start, end) of ciphered with key and returns it as text
        private fun decrypt(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ciphered[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
