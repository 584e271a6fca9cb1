/*
 * A data class for a width, a height and an optional PointF offset, defaulting to 30, 15 and null;
 * unlike the other config classes here, it extends nothing. equals and hashCode cover all three
 * fields, and toString wraps their values in text pieces that decode rebuilds from ENCODED.
 */
package garteto.geometry

import android.graphics.PointF

data class RelightCallback (

        val width: Int = 30,

        val height: Int = 15,

        val offset: PointF? = null

) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is RelightCallback) return false

        if (width != other.width) return false

        if (height != other.height) return false

        // A null offset equals only another null offset; otherwise PointF's own equals decides.
        if (offset != other.offset) return false

        return true

    }

    override fun hashCode(): Int {

        // Example with the defaults: 30, then 31 * 30 + 15 = 945, then 31 * 945 + 0 = 29295.
        var hashCode = width

        hashCode = 31 * hashCode + height

        hashCode = 31 * hashCode + (offset?.hashCode() ?: 0)

        return hashCode

    }

    override fun toString(): String {

        return decode(0, 27, 29486) + width +
                decode(27, 40, 19893) + height +
                decode(40, 48, 18388) + offset +
                decode(48, 49, 18303)

    }

    companion object {

        private val ENCODED = shortArrayOf(29564, 29515, 29506, 29511, 29513, 29510, 29530, 29544, 29519, 29517,
                29515, 29546, 29519, 29530, 29519, 29547, 29504, 29530, 29511, 29530, 29527, 29446, 29533, 29511,
                29524, 29515, 29459, 19865, 19861, 19927, 19911, 19932, 19922, 19933, 19905, 19931, 19920, 19910,
                19910, 19848, 18424, 18420, 18340, 18363, 18365, 18362, 18336, 18409, 18262)

        // Decodes the slice [start, end) of ENCODED, XOR-ing each char with key.
        private fun decode(start: Int, end: Int, key: Int): String {

            // The array length is end - start, so an end below start makes this throw.
            val chars = CharArray(end - start)

            for (index in 0 until end - start) {

                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()

            }

            return String(chars)

        }

    }

};
