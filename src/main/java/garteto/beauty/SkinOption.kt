/*
 * Pairs an optional title with an enabled flag and an optional ShareParams value, and gives the
 * trio value semantics. FacePartParams uses one of these for each of its four slots, so the
 * equality of FacePartParams, BeautyPreset and BeautyProfile depends on this equals. Its layout
 * matches FaceToggle, but the concrete type check keeps the two classes from ever comparing equal.
 * toString places the fields between fragments decoded from encodedStrings.
 */
package garteto.beauty

class SkinOption(
    @JvmField val title: String?,
    @JvmField val enabled: Boolean,
    @JvmField val value: ShareParams?
) {

    /**
     * Checks title, then enabled, then value; a null title or value matches only null, and a
     * non-null value is compared by ShareParams.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.SkinOption) {
            return false
        }
        val str1 = this.title
        val str2 = other.title
        if (if (str1 != null) str1 != str2 else str2 != null) {
            return false
        }
        if (this.enabled != other.enabled) {
            return false
        }
        val shareParams1 = this.value
        val shareParams2 = other.value
        return if (shareParams1 == null) shareParams2 == null else shareParams1 == shareParams2
    }

    /**
     * Gives (titleHash*31 + flagHash)*31 + valueHash, with null as 0 and the flag as 1231 or 1237;
     * for example a null title, false flag and null value give 38347.
     */
    override fun hashCode(): Int {
        val str1 = this.title
        val hashCode4: Int = ((str1?.hashCode() ?: 0) * 31 + (if (this.enabled) 1231 else 1237)) * 31
        val shareParams = this.value
        val hashCode3 = shareParams?.hashCode() ?: 0
        return hashCode4 + hashCode3
    }

    override fun toString(): String {
        // Slices 0–34, 34–54, 54–63 and 63–64 are consecutive, one before each field and one at
        // the end.
        return "${decode(0, 34, 24399)}${this.title}${decode(34, 54, 20958)}${this.enabled}${decode(
            54,
            63,
            19918
        )}${this.value}${decode(63, 64, 16642)}"
    }

    companion object {
        /**
         * The array boundaries are held only in toString, so the two have to change together.
         */
        private val encodedStrings = shortArrayOf(
            24329,
            24366,
            24364,
            24362,
            24332,
            24352,
            24381,
            24381,
            24362,
            24364,
            24379,
            24358,
            24352,
            24353,
            24348,
            24378,
            24365,
            24347,
            24352,
            24352,
            24355,
            24331,
            24366,
            24379,
            24366,
            24423,
            24377,
            24362,
            24381,
            24380,
            24358,
            24352,
            24353,
            24434,
            20978,
            20990,
            20919,
            20909,
            20880,
            20923,
            20905,
            20883,
            20913,
            20922,
            20923,
            20914,
            20891,
            20912,
            20927,
            20924,
            20914,
            20923,
            20922,
            20963,
            19938,
            19950,
            19902,
            19887,
            19900,
            19887,
            19875,
            19901,
            19955,
            16683
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // CharArray throws if i2 is below i.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // The low 16 bits of each XOR become one char.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
