/*
 * Holds brush settings filled by Gson: a nullable list of BrushEffectInfo entries and a nullable
 * MaskSettings. Both are vals initialised to null, so only deserialization sets them. equals and
 * hashCode compare and mix the two fields by value, with null equal to null. toString joins their
 * text forms between three pieces of text that decrypt builds from one shared array.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class BrushSettings {

    @SerializedName("categories")
    val categories: List<BrushEffectInfo>? = null

    @SerializedName("brush")
    val brush: MaskSettings? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushSettings) return false
        if (categories != other.categories) return false
        if (brush != other.brush) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with both fields null hashes to 0. Each later field
        // is folded in as 31 * result plus its hash.
        var result = if (categories != null) categories.hashCode() else 0
        result = 31 * result + if (brush != null) brush.hashCode() else 0
        return result
    }

    /**
     * The ranges 0-22, 22-30 and 30-31 cover all 31 entries of ciphered in order, and each range
     * has its own key.
     */
    override fun toString(): String =
        decrypt(0, 22, 30662) + categories + decrypt(22, 30, 16989) + brush + decrypt(30, 31, 23197)

    companion object {

        private val ciphered = shortArrayOf(30603, 30631, 30637, 30627, 30611, 30646, 30614, 30633,
                30636, 30633, 30702, 30629, 30631, 30642, 30627, 30625, 30633, 30644, 30639, 30627,
                30645, 30715, 17009, 17021, 16959, 16943, 16936, 16942, 16949, 16992, 23220)

        // XORs the slice [start, end) of ciphered with key and returns it as text
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // The buffer length is end - start, so a start above end makes CharArray throw
            // NegativeArraySizeException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is widened to Int and XORed with the key, and toChar keeps the low 16
                // bits.
                chars[i] = (ciphered[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
