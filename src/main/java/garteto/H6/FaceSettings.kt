/*
 * Wraps a nullable list of LightSource entries that Gson reads under the faces key, and derives
 * equality, hash and text form from that one list. Two instances are equal when both lists are
 * null, or when they hold equal LightSource items in the same order.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class FaceSettings {

    @SerializedName("faces")
    val faces: List<LightSource>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceSettings) return false
        if (faces != other.faces) return false
        return true
    }

    /**
     * A null list hashes to 0 and an empty list hashes to 1, and equals also treats the two as
     * different.
     */
    override fun hashCode(): Int = if (faces != null) faces.hashCode() else 0

    /**
     * The two slices 0-22 and 22-23 cover all 23 entries of ciphered.
     */
    override fun toString(): String = decrypt(0, 22, 23211) + faces + decrypt(22, 23, 17549)

    companion object {

        private val ciphered = shortArrayOf(23289, 23246, 23239, 23234, 23244, 23235, 23263, 23291,
                23236, 23233, 23236, 23171, 23245, 23242, 23240, 23246, 23256, 23279, 23242, 23263,
                23242, 23190, 17572)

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
