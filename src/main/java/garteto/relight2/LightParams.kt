/*
 * Immutable value holding an intensity, a radius, an optional flag and label, and a visibility
 * switch. It has its own hashCode, and a toString that places text fragments between the property
 * values. The fragments come from one masked short table in the companion, which toString cuts
 * into consecutive slices, each unmasked with its own key.
 */
package garteto.relight2

data class LightParams(val intensity: Int, val radius: Int, val flag: Boolean?, val label: String?, val visible: Boolean) {

    /**
     * Mixes label, flag, intensity, radius and visible in that order with multiplier 31, wrapping
     * on Int overflow; a null label or flag counts as 0. Example: null label and flag, intensity
     * 2, radius 3, visible true gives ((0*31+2)*31+3)*31+1231 = 3246.
     */
    override fun hashCode(): Int {
        var result = (label?.hashCode() ?: 0) * 31
        result = ((result + (flag?.hashCode() ?: 0)) * 31 + intensity) * 31 + radius
        return result * 31 + (if (visible) 1231 else 1237)
    }

    override fun toString(): String {
        // Slices 0-25, 25-42, 42-49, 49-56, 56-69 and 69-70 cover the 70-entry table with no gaps
        // or overlap; a null label or flag is appended as "null".
        return StringBuilder(decode(0, 25, 17923)).append(label).append(decode(25, 42, 23249)).append(flag)
            .append(decode(42, 49, 21936)).append(intensity).append(decode(49, 56, 30435)).append(radius)
            .append(decode(56, 69, 23667)).append(visible).append(decode(69, 70, 22179)).toString()
    }

    companion object {
        private val ENCODED = shortArrayOf(
            18003.toShort(), 18033.toShort(), 18022.toShort(), 18030.toShort(), 18026.toShort(),
            18038.toShort(), 18030.toShort(), 17990.toShort(), 18042.toShort(), 18022.toShort(),
            17985.toShort(), 18018.toShort(), 18020.toShort(), 17963.toShort(), 18033.toShort(),
            18022.toShort(), 18032.toShort(), 18038.toShort(), 18031.toShort(), 18039.toShort(),
            18003.toShort(), 18018.toShort(), 18039.toShort(), 18027.toShort(), 17982.toShort(),
            23293.toShort(), 23281.toShort(), 23224.toShort(), 23202.toShort(), 23184.toShort(),
            23204.toShort(), 23205.toShort(), 23230.toShort(), 23196.toShort(), 23230.toShort(),
            23221.toShort(), 23220.toShort(), 23172.toShort(), 23202.toShort(), 23220.toShort(),
            23221.toShort(), 23276.toShort(), 21916.toShort(), 21904.toShort(), 21974.toShort(),
            21969.toShort(), 21972.toShort(), 21973.toShort(), 21901.toShort(), 30415.toShort(),
            30403.toShort(), 30352.toShort(), 30346.toShort(), 30361.toShort(), 30342.toShort(),
            30430.toShort(), 23647.toShort(), 23635.toShort(), 23573.toShort(), 23580.toShort(),
            23553.toShort(), 23568.toShort(), 23574.toShort(), 23602.toShort(), 23555.toShort(),
            23555.toShort(), 23583.toShort(), 23562.toShort(), 23630.toShort(), 22154.toShort()
        )

        // Decodes the XOR-masked slice [start, end) of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val charArray = CharArray(end - start)
            for (i in 0 until end - start) {
                // Widening to Int before the XOR and toChar keeping the low 16 bits make each
                // table entry yield exactly one char.
                charArray[i] = ((ENCODED[start + i].toInt() xor key).toChar())
            }
            return String(charArray)
        }
    }
}
