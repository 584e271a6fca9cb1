/*
 * Holds a fade amount and a name from JSON, compared and hashed on both fields, with a text form
 * that places each value between decoded label fragments.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

class LookEffect {

    @SerializedName("fade")
    var fade: Int? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LookEffect) return false

        if (fade != other.fade) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Starts from fade itself, then adds the name hash; fade 2 with a null name gives 31 * 2 + 0 =
     * 62, and a null fade hashes like fade 0.
     */
    override fun hashCode(): Int {
        var result = fade ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Slices 0–21, 21–34 and 34–35 cover all 35 stored entries, each with its own XOR key.
        return decode(0, 21, 22169) +
            fade +
            decode(21, 34, 17113) +
            name +
            decode(34, 35, 17903)
    }

    companion object {
        private val encodedChars = shortArrayOf(
            22236, 22271, 22271, 22268, 22266, 22253, 22217, 22264, 22251,
            22264, 22260, 22217, 22262, 22259, 22262, 22193, 22271, 22264, 22269, 22268, 22180, 17141,
            17145, 17084, 17087, 17087, 17084, 17082, 17069, 17047, 17080, 17076, 17084, 17124, 17862
        )

        private fun decode(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                result[i] = (encodedChars[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
