/*
 * Holds four optional ModelVersion settings that Gson fills from JSON under the keys given by each
 * SerializedName, and gives the holder value semantics. equals and hashCode read the same four
 * fields in the same order, so instances that compare equal also hash alike. toString places the
 * field values between text fragments that the companion's decode rebuilds from encodedStrings on
 * every call. The setters are private and no shown code assigns these fields, so an instance made
 * with the no-arg constructor keeps all four null unless a deserializer writes them by reflection.
 */
package garteto.beauty

import com.google.gson.annotations.SerializedName

/**
 * A ModelVersion is compared through its own equals, so equality of this holder is only as deep as
 * ModelVersion.equals, which in turn compares version, newModelEnabled and params.
 */
class BeautyParams {
    @SerializedName("blemishFix")
    var blemishFix: ModelVersion? = null
        private set

    @SerializedName("eyeBagRemoval")
    var eyeBagRemoval: ModelVersion? = null
        private set

    @SerializedName("wrinkleRemoval")
    var wrinkleRemoval: ModelVersion? = null
        private set

    @SerializedName("smooth")
    var smooth: ModelVersion? = null
        private set

    /**
     * Compares the fields in declaration order and returns false at the first mismatch; a null
     * field equals only a null field, otherwise the check is delegated to ModelVersion.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.BeautyParams) {
            return false
        }
        val modelVersion1 = this.blemishFix
        val modelVersion2 = other.blemishFix
        if (if (modelVersion1 == null) modelVersion2 != null else modelVersion1 != modelVersion2) {
            return false
        }
        val modelVersion3 = this.eyeBagRemoval
        val modelVersion4 = other.eyeBagRemoval
        if (if (modelVersion3 == null) modelVersion4 != null else modelVersion3 != modelVersion4) {
            return false
        }
        val modelVersion5 = this.wrinkleRemoval
        val modelVersion6 = other.wrinkleRemoval
        if (if (modelVersion5 == null) modelVersion6 != null else modelVersion5 != modelVersion6) {
            return false
        }
        val modelVersion7 = this.smooth
        val modelVersion8 = other.smooth
        return if (modelVersion7 == null) modelVersion8 == null else modelVersion7 == modelVersion8
    }

    /**
     * Folds the four field hashes as ((a*31+b)*31+c)*31+d, counting null as 0; for example hashes
     * 1, 2, 3 and 4 give 31810, and large values wrap silently in Int.
     */
    override fun hashCode(): Int {
        val modelVersion1 = this.blemishFix
        val hashCode4: Int = (modelVersion1?.hashCode() ?: 0) * 31
        val modelVersion2 = this.eyeBagRemoval
        val hashCode3: Int = (hashCode4 + (modelVersion2?.hashCode() ?: 0)) * 31
        val modelVersion3 = this.wrinkleRemoval
        val hashCode2: Int = (hashCode3 + (modelVersion3?.hashCode() ?: 0)) * 31
        val modelVersion4 = this.smooth
        val hashCode = modelVersion4?.hashCode() ?: 0
        return hashCode2 + hashCode
    }

    /**
     * The five decode calls take consecutive slices 0–28, 28–37, 37–47, 47–56 and 56–57 of
     * encodedStrings, each with its own key.
     */
    override fun toString(): String {
        return "${decode(0, 28, 16741)}${this.blemishFix}${decode(28, 37, 28749)}${this.eyeBagRemoval}${decode(
            37,
            47,
            21070
        )}${this.wrinkleRemoval}${decode(47, 56, 29692)}${this.smooth}${decode(56, 57, 21300)}"
    }

    companion object {
        /**
         * All toString fragments are stored back to back here, 57 entries in all, and their bounds
         * exist only as literals in toString, so changing this array means changing those bounds
         * too.
         */
        private val encodedStrings = shortArrayOf(
            16675,
            16644,
            16646,
            16640,
            16678,
            16650,
            16663,
            16663,
            16640,
            16646,
            16657,
            16652,
            16650,
            16651,
            16689,
            16650,
            16650,
            16649,
            16662,
            16717,
            16647,
            16649,
            16640,
            16648,
            16652,
            16662,
            16653,
            16728,
            28769,
            28781,
            28712,
            28724,
            28712,
            28687,
            28716,
            28714,
            28784,
            21090,
            21102,
            21049,
            21052,
            21031,
            21024,
            21029,
            21026,
            21035,
            21107,
            29648,
            29660,
            29583,
            29585,
            29587,
            29587,
            29576,
            29588,
            29633,
            21277
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // The result length is i2 - i; if i2 is below i, CharArray throws, and a slice running
            // past the array end throws when it is read.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // toChar keeps the low 16 bits of the XOR result, so each entry yields exactly one
                // UTF-16 code unit.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
