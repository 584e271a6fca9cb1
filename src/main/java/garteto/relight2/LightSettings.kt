/*
 * Immutable value with the same five properties and layout as LightParams, each with its own
 * masked text table and keys, so the two are never equal to each other even with equal fields.
 * hashCode combines every field that data-class equality compares, so equal instances hash alike.
 * toString interleaves decoded fragments with the field values.
 */
package garteto.relight2

data class LightSettings(val intensity: Int, val radius: Int, val flag: Boolean?, val label: String?, val visible: Boolean) {

    /**
     * Same 31-multiplier chain as LightParams, overflow wrapping silently; visible adds 1231 when
     * true and 1237 when false. Example: null label and flag, intensity 1, radius 0, visible false
     * gives ((0*31+1)*31+0)*31+1237 = 2198.
     */
    override fun hashCode(): Int {
        var result = (label?.hashCode() ?: 0) * 31
        result = ((result + (flag?.hashCode() ?: 0)) * 31 + intensity) * 31 + radius
        return result * 31 + (if (visible) 1231 else 1237)
    }

    override fun toString(): String {
        // The offsets 0-26, 26-43, 43-50, 50-57, 57-70 and 70-71 run back to back over all 71
        // entries, and every slice has its own key. Changing the table means updating these pairs
        // together.
        return StringBuilder(decode(0, 26, 20281)).append(label).append(decode(26, 43, 18169)).append(flag)
            .append(decode(43, 50, 29890)).append(intensity).append(decode(50, 57, 20341)).append(radius)
            .append(decode(57, 70, 20908)).append(visible).append(decode(70, 71, 18542)).toString()
    }

    companion object {
        private val ENCODED = shortArrayOf(
            20329.toShort(), 20299.toShort(), 20316.toShort(), 20308.toShort(),
            20304.toShort(), 20300.toShort(), 20308.toShort(), 20334.toShort(),
            20299.toShort(), 20304.toShort(), 20311.toShort(), 20306.toShort(),
            20309.toShort(), 20316.toShort(), 20241.toShort(), 20299.toShort(),
            20316.toShort(), 20298.toShort(), 20300.toShort(), 20309.toShort(),
            20301.toShort(), 20329.toShort(), 20312.toShort(), 20301.toShort(),
            20305.toShort(), 20228.toShort(), 18133.toShort(), 18137.toShort(),
            18064.toShort(), 18058.toShort(), 18104.toShort(), 18060.toShort(),
            18061.toShort(), 18070.toShort(), 18100.toShort(), 18070.toShort(),
            18077.toShort(), 18076.toShort(), 18092.toShort(), 18058.toShort(),
            18076.toShort(), 18077.toShort(), 18116.toShort(), 29934.toShort(),
            29922.toShort(), 29860.toShort(), 29859.toShort(), 29862.toShort(),
            29863.toShort(), 29951.toShort(), 20313.toShort(), 20309.toShort(),
            20230.toShort(), 20252.toShort(), 20239.toShort(), 20240.toShort(),
            20296.toShort(), 20864.toShort(), 20876.toShort(), 20938.toShort(),
            20931.toShort(), 20958.toShort(), 20943.toShort(), 20937.toShort(),
            20973.toShort(), 20956.toShort(), 20956.toShort(), 20928.toShort(),
            20949.toShort(), 20881.toShort(), 18503.toShort()
        )

        // Decodes the XOR-masked slice [start, end) of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val charArray = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each output char is the entry XOR the key, truncated to 16 bits by toChar.
                charArray[i] = ((ENCODED[start + i].toInt() xor key).toChar())
            }
            return String(charArray)
        }
    }
}
