/*
 * Describes a light entry from JSON: two integer fields and a position held as a NullablePoint.
 * Every field has a non-null default, so hashCode needs no null checks. equals compares all three
 * fields and leaves the point comparison to NullablePoint.equals. toString joins the three values
 * between four decrypt slices.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class LightSource {

    @SerializedName("size")
    val size: Int = 0

    @SerializedName("light")
    val light: Int = 0

    /**
     * Defaults to a NullablePoint whose coordinates are null, which hashes to 0; the field itself is
     * never null.
     */
    @SerializedName("relative_light_position")
    val relativeLightPosition: NullablePoint = NullablePoint()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightSource) return false
        if (size != other.size) return false
        if (light != other.light) return false
        if (relativeLightPosition != other.relativeLightPosition) return false
        return true
    }

    override fun hashCode(): Int {
        // Starting from size itself, size 2 and light 3 with a default point give 31 * (31 * 2 +
        // 3) + 0 = 2015.
        var result = size
        result = 31 * result + light
        result = 31 * result + relativeLightPosition.hashCode()
        return result
    }

    /**
     * The slices 0-21, 21-34, 34-42 and 42-43 cover all 43 entries of ciphered.
     */
    override fun toString(): String = decrypt(0, 21, 22275) +
            size + decrypt(21, 34, 19416) + light +
            decrypt(34, 42, 30264) + relativeLightPosition +
            decrypt(42, 43, 21206)

    companion object {

        private val ciphered = shortArrayOf(22353, 22374, 22383, 22378, 22372, 22379, 22391, 22341,
                22370, 22368, 22374, 22355, 22380, 22377, 22380, 22315, 22384, 22378, 22393, 22374,
                22334, 19444, 19448, 19386, 19370, 19377, 19391, 19376, 19372, 19382, 19389, 19371,
                19371, 19429, 30228, 30232, 30280, 30295, 30289, 30294, 30284, 30213, 21247)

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
