/*
 * Holds a spot mapped from JSON by Gson: a nullable NullablePoint position and a nullable Int
 * radius. Equality and hashing go field by field in declaration order. toString places both values
 * between text pieces that decrypt rebuilds from the companion's array.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class BrushSpot {

    @SerializedName("position")
    val position: NullablePoint? = null

    @SerializedName("radius")
    val radius: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushSpot) return false
        if (position != other.position) return false
        if (radius != other.radius) return false
        return true
    }

    override fun hashCode(): Int {
        // With position null and radius 5, result goes from 0 to 31 * 0 + 5 = 5, since
        // Int.hashCode returns the value itself.
        var result = if (position != null) position.hashCode() else 0
        result = 31 * result + if (radius != null) radius.hashCode() else 0
        return result
    }

    override fun toString(): String =
        decrypt(0, 19, 24538) + position + decrypt(19, 28, 24345) + radius + decrypt(28, 29, 17786)

    companion object {

        private val ciphered = shortArrayOf(24458, 24501, 24499, 24500, 24494, 24458, 24501, 24496,
                24501, 24562, 24490, 24501, 24489, 24499, 24494, 24499, 24501, 24500, 24551, 24373,
                24377, 24427, 24440, 24445, 24432, 24428, 24426, 24356, 17747)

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
