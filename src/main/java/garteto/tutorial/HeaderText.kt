/*
 * Gson-mapped pair of title and subtitle text styles with value equality over both fields;
 * toString rebuilds its label fragments from a xor-encoded short array on every call.
 */
package garteto.tutorial

import com.google.gson.annotations.SerializedName

class HeaderText(
    @field:SerializedName("title") val title: TextStyle,
    @field:SerializedName("subtitle") val subtitle: TextStyle
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderText) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier scheme: the title hash times 31 plus the subtitle hash, so
     * swapping title and subtitle generally changes the result.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun toString(): String {
        // Three fragments, 16, 11 and 1 entries long, together cover the whole 28-entry ENCODED
        // array, and each uses its own key.
        return StringBuilder(decode(0, 16, 20076)).append(title).append(decode(16, 27, 19690)).append(subtitle).append(
            decode(27, 28, 18311)).toString()
    }

    private companion object {
        private val ENCODED = shortArrayOf(20027, 19981, 19992, 19977, 19998, 20001, 19981, 19998, 19975, 20036, 19992, 19973,
            19992, 19968, 19977, 20049, 19654, 19658, 19609, 19615, 19592, 19614, 19587, 19614, 19590, 19599, 19671,
            18350)

        // Rebuilds the string stored in ENCODED[start until end] by xor-ing each entry with the key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // start must not exceed end, and end must stay within ENCODED, or the array sizing or
            // the indexing throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
