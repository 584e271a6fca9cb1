/*
 * Gson-mapped text style with four nullable fields; equality and hashing cover all four, and
 * toString assembles its label from fragments decoded out of a xor-encoded short array.
 */
package garteto.tutorial

import com.facebook.appevents.t
import com.google.gson.annotations.SerializedName

class TextStyle(
    @field:SerializedName("text") val text: String?,
    @field:SerializedName("color") val color: String?,
    @field:SerializedName("font_size") val fontSize: Float?,
    @field:SerializedName("font_style") val fontStyle: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false

        if (text != other.text) return false
        if (color != other.color) return false
        if (fontSize != other.fontSize) return false
        if (fontStyle != other.fontStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so a style with all four fields null hashes to 0:
        // 31*(31*(31*0+0)+0)+0.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (fontSize?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The first three fragments, with text and color, go through t.p, and fontSize, fontStyle
        // and the last two fragments are appended to its result.
        return t.p(decode(0, 19, 22715), text, decode(19, 27, 16615), color, decode(27, 38, 24188)).append(fontSize).append(decode(38, 50, 18796)).append(
            fontStyle).append(decode(50, 51, 21649)).toString()
    }

    private companion object {
        private val ENCODED = shortArrayOf(22764, 22746, 22735, 22750, 22729, 22774, 22746, 22729, 22736, 22767, 22750, 22723,
            22735, 22675, 22735, 22750, 22723, 22735, 22662, 16587, 16583, 16516, 16520, 16523, 16520, 16533, 16602,
            24144, 24156, 24090, 24083, 24082, 24072, 24111, 24085, 24070, 24089, 24129, 18752, 18764, 18698, 18691,
            18690, 18712, 18751, 18712, 18709, 18688, 18697, 18769, 21688)

        // Rebuilds the string stored in ENCODED[start until end] by xor-ing each entry with the key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Fragment lengths 19, 8, 11, 12 and 1 sum to 51, the full ENCODED size, so the
            // decoded ranges never overlap.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
