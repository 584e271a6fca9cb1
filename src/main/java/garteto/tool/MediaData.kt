/*
 * Carries the url, placeholder url, type and aspect ratio of a media item under the JSON keys
 * named in the SerializedName annotations, with equality, hashing and a text form built from all
 * four fields. Every field is nullable and starts as null, so a JSON object lacking a key leaves
 * that field null.
 */
package garteto.tool

import com.facebook.appevents.t
import com.google.gson.annotations.SerializedName

class MediaData {

    @SerializedName("url")
    var url: String? = null
        /**
         * The private setter stops other Kotlin code from assigning the field, so values come only
         * from deserialization or from this class.
         */
        private set

    @SerializedName("placeholder_url")
    var placeholderUrl: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("aspect_ratio")
    var aspectRatio: Float? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaData) return false
        if (url != other.url) return false
        if (placeholderUrl != other.placeholderUrl) return false
        if (type != other.type) return false
        if (aspectRatio != other.aspectRatio) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0; with four fields the result is ((h1*31 + h2)*31 + h3)*31 + h4,
        // where each h is that field's hash or 0.
        var result = url?.hashCode() ?: 0
        result = result * 31 + (placeholderUrl?.hashCode() ?: 0)
        result = result * 31 + (type?.hashCode() ?: 0)
        result = result * 31 + (aspectRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // type and aspectRatio are added through StringBuilder.append, which writes the text null
        // for a null value, between decoded labels taken in table order.
        return t.p(decode(0, 26, 19122), url, decode(26, 43, 19678), placeholderUrl, decode(43, 50, 23810))
            .append(type).append(decode(50, 64, 21778))
            .append(aspectRatio).append(decode(64, 65, 29577)).toString()
    }

    companion object {
        // XORs a slice of the encoded table with the key to rebuild a string.
        private fun decode(start: Int, end: Int, key: Int): String {
            val cArr = CharArray(end - start)
            for (i in 0 until end - start) {
                cArr[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(cArr)
        }

        private val encoded = shortArrayOf(19185, 19136, 19165, 19137, 19137, 19169, 19159, 19166, 19166, 19163, 19164, 19157, 19199, 19159, 19158, 19163, 19155, 19190, 19155, 19142, 19155, 19098, 19143, 19136, 19166, 19087, 19698, 19710, 19630, 19634, 19647, 19645, 19643, 19638, 19633, 19634, 19642, 19643, 19628, 19595, 19628, 19634, 19683, 23854, 23842, 23926, 23931, 23922, 23911, 23871, 21822, 21810, 21875, 21857, 21858, 21879, 21873, 21862, 21824, 21875, 21862, 21883, 21885, 21807, 29600)
    }
}
