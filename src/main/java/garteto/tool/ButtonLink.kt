/*
 * Holds a button's label, an optional target and a style as an immutable value, compares and
 * hashes instances field by field, and builds its text form by placing the three values between
 * fragments decoded from the table of shorts in the companion object.
 */
package garteto.tool

import com.facebook.appevents.u

class ButtonLink(val label: String, val target: String?, val style: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonLink) return false
        if (label != other.label) return false
        if (target != other.target) return false
        if (style != other.style) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // A null target contributes 0 instead of throwing; each step multiplies by 31 and may
        // overflow and wrap, which hashing tolerates, and equal buttons always get equal results.
        result = result * 31 + (target?.hashCode() ?: 0)
        result = result * 31 + style.hashCode()
        return result
    }

    override fun toString(): String {
        return u.r(StringBuilder(decode(14, 53, 19231)).append(label).append(decode(53, 67, 29390)).append(target)
            .append(decode(67, 80, 21662)), style, decode(80, 81, 28821))
    }

    companion object {
        // XORs a slice of the encoded table with the key to rebuild a string.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end minus start characters, with start inclusive and end exclusive,
            // so decode(80, 81, ...) yields one character; a range reaching past the table throws.
            val cArr = CharArray(end - start)
            for (i in 0 until end - start) {
                cArr[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(cArr)
        }

        private val encoded = shortArrayOf(1303, 1306, 1299, 1286, 2456, 2435, 2457, 2447, 2436, 2492, 2435, 2437, 2434, 2456, 19292, 19309, 19312, 19308, 19308, 19276, 19322, 19315, 19315, 19318, 19313, 19320, 19286, 19313, 19307, 19322, 19309, 19313, 19326, 19315, 19294, 19313, 19326, 19315, 19302, 19307, 19318, 19324, 19308, 19291, 19326, 19307, 19326, 19255, 19307, 19302, 19311, 19322, 19234, 29410, 29422, 29359, 29344, 29359, 29346, 29367, 29370, 29351, 29357, 29373, 29319, 29354, 29427, 21682, 21694, 21738, 21745, 21739, 21757, 21750, 21710, 21745, 21751, 21744, 21738, 21667, 28860)
    }
}
