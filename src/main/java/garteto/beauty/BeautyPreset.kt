/*
 * Pairs an optional name with an optional FacePartParams and gives the pair value semantics.
 * equals, hashCode and toString all read the same two fields. toString places them between
 * fragments that decode rebuilds from encodedStrings on each call.
 */
package garteto.beauty

class BeautyPreset(
    @JvmField val name: String?,
    @JvmField val parts: FacePartParams?
) {

    /**
     * Names are compared first, with a null name equal only to a null name; parts are then
     * compared through FacePartParams.equals, which compares each SkinOption in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.BeautyPreset) {
            return false
        }
        val str1 = this.name
        val str2 = other.name
        if (if (str1 != null) str1 != str2 else str2 != null) {
            return false
        }
        val facePartParams1 = this.parts
        val facePartParams2 = other.parts
        return if (facePartParams1 == null) facePartParams2 == null else facePartParams1 == facePartParams2
    }

    /**
     * Gives nameHash*31 + partsHash, with null counted as 0; for example a null name and parts
     * hashing to 5 give 5.
     */
    override fun hashCode(): Int {
        val str = this.name
        val hashCode3: Int = (str?.hashCode() ?: 0) * 31
        val obj = this.parts
        val hashCode2 = obj?.hashCode() ?: 0
        return hashCode3 + hashCode2
    }

    override fun toString(): String {
        // The slices 0–28, 28–36 and 36–37 are consecutive, so every entry of the array is used
        // exactly once.
        return "${decode(0, 28, 24141)}${this.name}${decode(28, 36, 21467)}${this.parts}${decode(
            36,
            37,
            17786
        )}"
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            24075,
            24108,
            24110,
            24104,
            24078,
            24098,
            24127,
            24127,
            24104,
            24110,
            24121,
            24100,
            24098,
            24099,
            24073,
            24108,
            24121,
            24108,
            24165,
            24104,
            24099,
            24105,
            24125,
            24098,
            24100,
            24099,
            24121,
            24176,
            21495,
            21499,
            21423,
            21428,
            21428,
            21431,
            21416,
            21478,
            17747
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // If i2 is below i, CharArray throws; each entry becomes one char from the low 16 bits
            // of the XOR.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
