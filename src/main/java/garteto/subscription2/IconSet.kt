/*
 * Holds three optional icon strings read by Gson under the keys pro, plus and gold, and gives them
 * value semantics. equals and hashCode both cover all three fields, so two instances with the same
 * strings, including matching nulls, are equal and hash alike. toString interleaves the three
 * values with text rebuilt on each call from the companion's encoded table.
 */
package garteto.subscription2

import com.google.gson.annotations.SerializedName

class IconSet {

    @SerializedName("pro")
    val pro: String? = null

    @SerializedName("plus")
    val plus: String? = null

    @SerializedName("gold")
    val gold: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconSet) return false

        if (pro != other.pro) return false
        if (plus != other.plus) return false
        if (gold != other.gold) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0. If all three are null the result is 0, and if only pro is set
        // the result is pro's hash times 961, since it is multiplied by 31 twice.
        var result = pro?.hashCode() ?: 0
        result = 31 * result + (plus?.hashCode() ?: 0)
        result = 31 * result + (gold?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${decode(0, 22, 19079)}$pro${decode(22, 29, 24127)}$plus${decode(29, 36, 24133)}$gold${decode(36, 37, 21868)}"
    }

    private companion object {
        private val encodedStrings = shortArrayOf(19141, 19174, 19171, 19168, 19170, 19150, 19172, 19176, 19177, 19155, 19198, 19191, 19170, 19150, 19187, 19170, 19178, 19119, 19191, 19189, 19176, 19130, 24083, 24095, 24143, 24147, 24138, 24140, 24066, 24169, 24165, 24098, 24106, 24105, 24097, 24184, 21829)

        // XORs a slice of encodedStrings with the given key to rebuild a string
        private fun decode(start: Int, end: Int, key: Int): String {
            val string = CharArray((end - start))
            for (i in 0 until (end - start)) {
                string[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(string)
        }
    }
}
