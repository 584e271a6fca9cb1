/*
 * Record of one placed entry: two Int fields, sequence and type; a PointF anchor; a CurveSource
 * style; and three strings, text, tag and label. It implements no interface and has no var field.
 * equals compares all seven fields in declaration order, hashCode folds them with a multiplier of
 * 31, and toString joins them with fixed fragments XOR-decoded from a private table. CollageState
 * keeps these in its items list, so their equality decides that list's equality.
 */
package garteto.sticker

import android.graphics.PointF
import garteto.curve.CurveSource

/**
 * All properties are val, but anchor is a PointF whose x and y can be changed in place. Doing so
 * changes this object's equals and hashCode results.
 */
class ItemInfo(val sequence: Int, val type: Int, val anchor: PointF, val style: CurveSource, val text: String, val tag: String, val label: String) {

    companion object {
        /**
         * toString reads indices 53 through 165 in eight consecutive slices, each with its own
         * key; the last slice is the single value at index 165.
         */
        private val encodedChars = shortArrayOf(
            8412.toShort(),
            8387.toShort(),
            8415.toShort(),
            8389.toShort(),
            8408.toShort(),
            8389.toShort(),
            8387.toShort(),
            8386.toShort(),
            1104.toShort(),
            1111.toShort(),
            1109.toShort(),
            1107.toShort(),
            1146.toShort(),
            1111.toShort(),
            1112.toShort(),
            1106.toShort(),
            1115.toShort(),
            1111.toShort(),
            1092.toShort(),
            1117.toShort(),
            8832.toShort(),
            8844.toShort(),
            8845.toShort(),
            8855.toShort(),
            8844.toShort(),
            8854.toShort(),
            8849.toShort(),
            8848.toShort(),
            8883.toShort(),
            8834.toShort(),
            8855.toShort(),
            8843.toShort(),
            1498.toShort(),
            1494.toShort(),
            1479.toShort(),
            1479.toShort(),
            1502.toShort(),
            1497.toShort(),
            1488.toShort(),
            1476.toShort(),
            1511.toShort(),
            1494.toShort(),
            1475.toShort(),
            1503.toShort(),
            216.toShort(),
            218.toShort(),
            209.toShort(),
            208.toShort(),
            217.toShort(),
            229.toShort(),
            212.toShort(),
            193.toShort(),
            221.toShort(),
            30290.toShort(),
            30309.toShort(),
            30316.toShort(),
            30313.toShort(),
            30311.toShort(),
            30312.toShort(),
            30324.toShort(),
            30278.toShort(),
            30305.toShort(),
            30307.toShort(),
            30309.toShort(),
            30277.toShort(),
            30328.toShort(),
            30309.toShort(),
            30307.toShort(),
            30325.toShort(),
            30324.toShort(),
            30313.toShort(),
            30319.toShort(),
            30318.toShort(),
            30288.toShort(),
            30305.toShort(),
            30322.toShort(),
            30305.toShort(),
            30317.toShort(),
            30248.toShort(),
            30323.toShort(),
            30313.toShort(),
            30330.toShort(),
            30309.toShort(),
            30269.toShort(),
            20910.toShort(),
            20898.toShort(),
            20960.toShort(),
            20976.toShort(),
            20971.toShort(),
            20965.toShort(),
            20970.toShort(),
            20982.toShort(),
            20972.toShort(),
            20967.toShort(),
            20977.toShort(),
            20977.toShort(),
            20927.toShort(),
            22513.toShort(),
            22525.toShort(),
            22445.toShort(),
            22450.toShort(),
            22446.toShort(),
            22452.toShort(),
            22441.toShort(),
            22452.toShort(),
            22450.toShort(),
            22451.toShort(),
            22496.toShort(),
            20594.toShort(),
            20606.toShort(),
            20536.toShort(),
            20543.toShort(),
            20541.toShort(),
            20539.toShort(),
            20498.toShort(),
            20543.toShort(),
            20528.toShort(),
            20538.toShort(),
            20531.toShort(),
            20543.toShort(),
            20524.toShort(),
            20533.toShort(),
            20579.toShort(),
            28801.toShort(),
            28813.toShort(),
            28878.toShort(),
            28866.toShort(),
            28867.toShort(),
            28889.toShort(),
            28866.toShort(),
            28888.toShort(),
            28895.toShort(),
            28894.toShort(),
            28925.toShort(),
            28876.toShort(),
            28889.toShort(),
            28869.toShort(),
            28816.toShort(),
            16629.toShort(),
            16633.toShort(),
            16564.toShort(),
            16568.toShort(),
            16553.toShort(),
            16553.toShort(),
            16560.toShort(),
            16567.toShort(),
            16574.toShort(),
            16554.toShort(),
            16521.toShort(),
            16568.toShort(),
            16557.toShort(),
            16561.toShort(),
            16612.toShort(),
            18096.toShort(),
            18108.toShort(),
            18161.toShort(),
            18163.toShort(),
            18168.toShort(),
            18169.toShort(),
            18160.toShort(),
            18124.toShort(),
            18173.toShort(),
            18152.toShort(),
            18164.toShort(),
            18081.toShort(),
            18178.toShort()
        )

        // XOR-decodes the slice [start, end) of encodedChars with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // A zero-length slice gives an empty string. An end below start, or beyond the table,
            // throws.
            val chars = CharArray(end - start)
            for (i in 0..(end - start - 1)) {
                // Each output char is the key XORed with the stored value and cut to 16 bits by
                // toChar; the same key is used for the whole slice.
                chars[i] = (key xor encodedChars[start + i].toInt()).toChar()
            }
            return String(chars)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemInfo) return false
        // Returns false at the first field that differs, starting with the two Int fields.
        if (sequence != other.sequence) return false
        if (type != other.type) return false
        if (anchor != other.anchor) return false
        if (style != other.style) return false
        // For the String fields, != calls equals, so two distinct strings with the same characters
        // count as equal.
        if (text != other.text) return false
        if (tag != other.tag) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        // Worked fold: sequence 1 and type 2 give 1 * 31 + 2 = 33, then 33 * 31 plus the anchor
        // hash, and so on through label. Int overflow wraps without error.
        var result = sequence
        result = result * 31 + type
        result = result * 31 + anchor.hashCode()
        result = result * 31 + style.hashCode()
        // All three strings are non-null types, so their hashes are added directly with no null
        // check.
        result = result * 31 + text.hashCode()
        result = result * 31 + tag.hashCode()
        result = result * 31 + label.hashCode()
        return result
    }

    override fun toString(): String {
        // Eight decoded fragments alternate with the seven fields. sequence and type are appended
        // as numbers, anchor and style through their toString, and the three strings as they are.
        return StringBuilder(decodeString(53, 84, 30208)).append(sequence).append(decodeString(84, 97, 20866)).append(type).append(decodeString(97, 108, 22493)).append(anchor).append(decodeString(108, 123, 20574)).append(style).append(decodeString(123, 138, 28845)).append(text).append(decodeString(138, 153, 16601)).append(tag).append(decodeString(153, 165, 18076)).append(label).append(decodeString(165, 166, 18219)).toString()
    }
}
