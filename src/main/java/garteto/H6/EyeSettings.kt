/*
 * Holds a list of FaceSpot entries and a private type string, filled from JSON by Gson. eyes
 * defaults to an empty list, so hashCode uses its hash directly, while type still needs a null
 * check. equals compares both fields by value, and toString wraps them in decrypt slices.
 */
package garteto.H6

import com.google.gson.annotations.SerializedName

class EyeSettings {

    @SerializedName("eyes")
    val eyes: List<FaceSpot> = emptyList()

    @SerializedName("type")
    private val type: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EyeSettings) return false
        if (eyes != other.eyes) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // An empty list hashes to 1 under the List.hashCode contract. So two default instances
        // both hash to 31 * 1 + 0 = 31.
        var result = eyes.hashCode()
        result = 31 * result + if (type != null) type.hashCode() else 0
        return result
    }

    override fun toString(): String =
        decrypt(0, 23, 28805) + eyes + decrypt(23, 30, 20382) + type + decrypt(30, 31, 17264)

    companion object {

        private val ciphered = shortArrayOf(28887, 28896, 28897, 28864, 28924, 28896, 28887, 28896,
                28904, 28906, 28915, 28900, 28905, 28885, 28906, 28911, 28906, 28845, 28896, 28924,
                28896, 28918, 28856, 20402, 20414, 20458, 20455, 20462, 20475, 20387, 17241)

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
