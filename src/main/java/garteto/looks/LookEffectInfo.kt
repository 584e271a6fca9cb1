/*
 * LookEffectInfo is a Gson model describing one effect entry. It holds a name, an effect name, an
 * embedded json string, a fade value and a color string, all optional. Its toString interleaves
 * the five fields with six decoded fragments, and CategoryList prints its entries through this
 * method.
 */
package garteto.looks

import com.google.gson.annotations.SerializedName

/**
 * All five fields default to null, so JSON that leaves out a key yields null for that field. Here
 * json is a plain string, not a parsed object, and color is kept as text.
 */
data class LookEffectInfo(@SerializedName("name") val name: String? = null, @SerializedName("effectName") val effectName: String? = null, @SerializedName("json") val json: String? = null, @SerializedName("fade") val fade: Int? = null, @SerializedName("color") val color: String? = null) {

    override fun toString(): String {
        // The six slices run back to back from 0 to 69, each with its own key, and any null field
        // prints as the text null.
        return decodeString(28906, 0, 33) + name + decodeString(23376, 33, 46) + effectName +
            decodeString(20581, 46, 53) + json + decodeString(23914, 53, 60) + fade +
            decodeString(21685, 60, 68) + color + decodeString(22615, 68, 69)
    }

    companion object {

        private val encodedStrings = shortArrayOf(28839, 28811, 28801, 28815, 28831, 28826, 28841, 28811, 28830, 28815, 28813, 28805, 28824, 28819, 28858, 28811, 28824, 28811, 28807, 28858, 28805, 28800, 28805, 28866, 28809, 28811, 28830, 28815, 28813, 28805, 28824, 28819, 28887, 23420, 23408, 23349, 23350, 23350, 23349, 23347, 23332, 23326, 23345, 23357, 23349, 23405, 20553, 20549, 20495, 20502, 20490, 20491, 20568, 23878, 23882, 23820, 23819, 23822, 23823, 23895, 21657, 21653, 21718, 21722, 21721, 21722, 21703, 21640, 22654)

        // XOR-decodes the slice [from, to) of encodedStrings with the given key.
        private fun decodeString(key: Int, from: Int, to: Int): String {
            // For example, slice 46 to 53 decodes to 7 chars, the fragment placed before json.
            val chars = CharArray(to - from)
            for (idx in 0 until to - from) {
                chars[idx] = (encodedStrings[from + idx].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
