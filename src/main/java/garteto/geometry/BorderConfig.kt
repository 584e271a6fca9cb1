/*
 * A data class holding a RenderOptions border and a corner radius that defaults to 70, with
 * equals, hashCode and toString written out by hand. hashCode mixes the same two fields that
 * equals compares, so equal instances hash alike. toString builds its fixed text from slices of
 * ENCODED through decode, each slice with its own key.
 */
package garteto.geometry

data class BorderConfig (

        val border: RenderOptions = RenderOptions(),

        val cornerRadius: Int = 70

) : BaseConfig() {

    /**
     * Only border and cornerRadius are compared; members inherited from BaseConfig play no
     * part in equality.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is BorderConfig) return false

        if (border != other.border) return false

        if (cornerRadius != other.cornerRadius) return false

        return true

    }

    override fun hashCode(): Int {

        var hashCode = border.hashCode()

        // Example: a border hash of 5 with cornerRadius 70 gives 31 * 5 + 70 = 225; Int overflow
        // simply wraps.
        hashCode = 31 * hashCode + cornerRadius

        return hashCode

    }

    override fun toString(): String {

        // Slices 9..43, 43..57 and 57..58 are joined around the two values; the last one reads the
        // final element of ENCODED, index 57.
        return decode(9, 43, 18866) + border +
                decode(43, 57, 20388) + cornerRadius +
                decode(57, 58, 30048)

    }

    companion object {

        private val ENCODED = shortArrayOf(6256, 6240, 6247, 6241, 6266, 6230, 6259, 6246, 6259, 18912, 18903, 18886,
                18909, 18887, 18897, 18906, 18935, 18900, 18900, 18903, 18897, 18886, 18934, 18899, 18886, 18899,
                18935, 18908, 18886, 18907, 18886, 18891, 18842, 18896, 18880, 18887, 18881, 18906, 18934, 18899,
                18886, 18899, 18831, 20360, 20356, 20417, 20418, 20418, 20417, 20423, 20432, 20466, 20421, 20424,
                20433, 20417, 20377, 30025)

        // Decodes the slice [start, end) of ENCODED, XOR-ing each char with key.
        private fun decode(start: Int, end: Int, key: Int): String {

            val chars = CharArray(end - start)

            for (index in 0 until end - start) {

                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()

            }

            return String(chars)

        }

    }

};
