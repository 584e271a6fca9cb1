/*
 * Records one string value with its name, index, type label and an optional hint; unlike the other
 * model types it does not implement ConfigEntry. All five fields take part in equals, hashCode and
 * toString, in declaration order.
 */
package garteto.model

class TaggedValue(
    @JvmField val name: String,
    @JvmField val index: Int,
    @JvmField val type: String,
    @JvmField val hint: String?,
    @JvmField val value: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaggedValue) return false
        if (name != other.name) return false
        if (index != other.index) return false
        if (type != other.type) return false
        // Kotlin's != handles null, so a null hint equals only another null hint.
        if (hint != other.hint) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + index
        result = 31 * result + type.hashCode()
        // A null hint adds 0 at this step, the same as a hint whose hashCode is 0.
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        // Six consecutive slices, from 27 to 57 through 99 to 100, sit between the fields. String
        // concatenation prints a null hint as the text null.
        return decode(27, 57, 17465) + name +
                decode(57, 62, 28919) + index +
                decode(62, 73, 20424) + type +
                decode(73, 85, 19053) + hint +
                decode(85, 99, 20761) + value +
                decode(99, 100, 18174)
    }

    companion object {
        private val ENCODED = shortArrayOf(3308, 3302, 3306, 3307, 3275, 3300, 3304, 3296, 3035, 3030, 3019, 3056, 3036, 3039,
            3036, 3009, 6358, 6337, 6359, 6347, 6353, 6358, 6343, 6337, 6385, 6358, 6344, 17532, 17472, 17500, 17530,
            17494, 17493, 17494, 17483, 17525, 17500, 17495, 17482, 17500, 17482, 17532, 17495, 17485, 17488, 17485,
            17472, 17425, 17488, 17498, 17494, 17495, 17527, 17496, 17492, 17500, 17412, 28891, 28887, 28830, 28819,
            28874, 20452, 20456, 20384, 20397, 20400, 20363, 20391, 20388, 20391, 20410, 20469, 19009, 19021, 18959,
            18945, 18952, 18947, 18953, 18944, 18946, 18953, 18952, 19024, 20789, 20793, 20843, 20860, 20842, 20854,
            20844, 20843, 20858, 20860, 20812, 20843, 20853, 20772, 18135)

        // Decodes the XOR-masked slice [start, end) of ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each of the end - start shorts is XORed with the one key the caller passes. A slice
            // read with the wrong key gives wrong characters, not an error.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
