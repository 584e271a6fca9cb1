/*
 * Sample describes a labelled, scaled measurement with a description and unit, and provides value
 * equality, a matching hash and a toString. toString appends decoded segments and the three
 * strings to a StringBuilder. It then passes the builder, scale and a one-char segment to v.m and
 * returns that call's result.
 */
package garteto.model

import com.facebook.appevents.v

class Sample(val label: String, val description: String, val unit: String, val scale: Float) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sample) return false

        if (label != other.label) return false
        if (description != other.description) return false
        if (unit != other.unit) return false
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with the toBits hash below.
        if (java.lang.Float.compare(scale, other.scale) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + unit.hashCode()
        // toBits maps every NaN to one canonical pattern, so all NaN scales hash alike, while 0.0
        // and -0.0 hash differently, matching the compare above.
        result = 31 * result + scale.toBits()
        return result
    }

    override fun toString(): String {
        return v.m(
            StringBuilder(decode(37, 64, 22524)).append(label).append(decode(64, 81, 18314)).append(description)
                .append(decode(81, 104, 17762)).append(unit).append(decode(104, 118, 22512)),
            scale,
            decode(118, 119, 30537)
        )
    }

    companion object {
        private val encoded = shortArrayOf(
            8335, 8328, 8342, 3385, 3365, 3368, 3370, 3372, 3361, 3366, 3365, 3373, 3372, 3387, 3356, 3387, 3365, 418, 417, 429, 431, 418, 423, 436, 431, 442, 423, 417, 416, 410, 423, 442, 418, 427, 389, 427, 439, 22440, 22409, 22408, 22419, 22414, 22421, 22429, 22416, 22447, 22425, 22408, 22408, 22421, 22418, 22427, 22415, 22457, 22418, 22408, 22421, 22408, 22405, 22484, 22409, 22414, 22416, 22465, 18342, 18346, 18426, 18406, 18411, 18409, 18415, 18402, 18405, 18406, 18414, 18415, 18424, 18399, 18424, 18406, 18359, 17742, 17730, 17678, 17677, 17665, 17667, 17678, 17675, 17688, 17667, 17686, 17675, 17677, 17676, 17718, 17675, 17686, 17678, 17671, 17705, 17671, 17691, 17759, 22492, 22480, 22417, 22403, 22400, 22421, 22419, 22404, 22434, 22417, 22404, 22425, 22431, 22477, 30560
        )

        // Decodes the entries [start, end) of the encoded table with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // decode(37, 64, ...) yields 27 chars, each one a table entry XORed with key.
            val array = CharArray(end - start) { index ->
                (encoded[start + index].toInt() xor key).toChar()
            }
            return String(array)
        }
    }
}
