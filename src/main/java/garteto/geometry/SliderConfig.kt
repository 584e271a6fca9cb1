/*
 * A data class pairing a RenderOptions style with an optional label and a maximum that defaults to
 * 100, plus three properties fixed in the body. equals and hashCode cover all six values in the
 * same order, so equal instances hash alike. toString joins text pieces rebuilt from ENCODED with
 * those six values.
 */
package garteto.geometry

data class SliderConfig (

        val style: RenderOptions = RenderOptions(),

        val label: String? = null,

        val maxValue: Int = 100

) : BaseConfig() {

    /**
     * These are declared in the body, so copy cannot set them and no componentN covers them; every
     * instance holds 50, 50 and 20.
     */
    val minValue = 50

    val stepWidth = 50

    val stepHeight = 20

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is SliderConfig) return false

        if (style != other.style) return false

        if (label != other.label) return false

        if (maxValue != other.maxValue) return false

        if (minValue != other.minValue) return false

        if (stepWidth != other.stepWidth) return false

        if (stepHeight != other.stepHeight) return false

        return true

    }

    override fun hashCode(): Int {

        // Example with a style hash of 0 and a null label: 0, 0, 100, then 31 * 100 + 50 = 3150,
        // then 31 * 3150 + 50 = 97700, then 31 * 97700 + 20 = 3028720.
        var hashCode = style.hashCode()

        hashCode = 31 * hashCode + (label?.hashCode() ?: 0)

        hashCode = 31 * hashCode + maxValue

        hashCode = 31 * hashCode + minValue

        hashCode = 31 * hashCode + stepWidth

        hashCode = 31 * hashCode + stepHeight

        return hashCode

    }

    override fun toString(): String {

        // The slices run back to back from index 9 to 84, each decoded with its own key; a wrong
        // bound or key gives garbled text or an out-of-range exception.
        return decode(9, 38, 20209) + style +
                decode(38, 46, 19445) + label +
                decode(46, 55, 30452) + maxValue +
                decode(55, 62, 18499) + minValue +
                decode(62, 72, 24192) + stepWidth +
                decode(72, 83, 22325) + stepHeight +
                decode(83, 84, 19564)

    }

    companion object {

        private val ENCODED = shortArrayOf(9217, 9233, 9238, 9232, 9227, 9255, 9218, 9239, 9218, 20130, 20122, 20120,
                20127, 20133, 20126, 20127, 20116, 20149, 20112, 20101, 20112, 20148, 20127, 20101, 20120, 20101,
                20104, 20185, 20115, 20099, 20100, 20098, 20121, 20149, 20112, 20101, 20112, 20172, 19417, 19413,
                19350, 19354, 19353, 19354, 19335, 19400, 30424, 30420, 30357, 30361, 30363, 30337, 30362, 30336,
                30409, 18543, 18531, 18480, 18474, 18489, 18470, 18558, 24236, 24224, 24303, 24304, 24289, 24291,
                24297, 24308, 24313, 24253, 22297, 22293, 22365, 22356, 22343, 22353, 22363, 22352, 22342, 22342,
                22280, 19525)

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
