/*
 * Holds a 2D point whose x and y floats may each be null, as Gson reads them. equals compares the
 * two coordinates in order, and hashCode folds x then y, with a null coordinate adding 0. toString
 * puts both values between decrypt slices.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class NullablePoint {

    @SerializedName("x")
    val x: Float? = null

    @SerializedName("y")
    val y: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullablePoint) return false
        if (x != other.x) return false
        if (y != other.y) return false
        return true
    }

    override fun hashCode(): Int {
        // A point with both coordinates null hashes to 0, the same amount a null NullablePoint
        // field adds in BrushSpot's hashCode.
        var result = if (x != null) x.hashCode() else 0
        result = 31 * result + if (y != null) y.hashCode() else 0
        return result
    }

    override fun toString(): String =
        decrypt(0, 15, 20127) + x + decrypt(15, 19, 20502) + y + decrypt(19, 20, 18626)

    companion object {

        private val ciphered = shortArrayOf(20175, 20208, 20204, 20214, 20203, 20214, 20208, 20209,
                20175, 20208, 20213, 20208, 20151, 20199, 20130, 20538, 20534, 20591, 20523, 18667)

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
