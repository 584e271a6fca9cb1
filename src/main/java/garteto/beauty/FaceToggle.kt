/*
 * Pairs an optional title with an enabled flag and an optional ShareParams value, and gives the
 * trio value semantics. Its fields and methods have the same shape as SkinOption, but because
 * equals tests the concrete type, a FaceToggle never equals a SkinOption even when every field
 * matches. toString places the fields between fragments decoded from encodedStrings.
 */
package garteto.beauty

class FaceToggle(
    @JvmField val title: String?,
    @JvmField val enabled: Boolean,
    @JvmField val value: ShareParams?
) {

    /**
     * Checks title, then the flag, then value; null compares equal only to null, and value
     * otherwise goes to ShareParams.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.FaceToggle) {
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
     * The flag contributes 1231 when true and 1237 when false, as java.lang.Boolean does; for
     * example a null title, true flag and null value give 1231*31 = 38161.
     */
    override fun hashCode(): Int {
        val str1 = this.title
        val hashCode4: Int = ((str1?.hashCode() ?: 0) * 31 + (if (this.enabled) 1231 else 1237)) * 31
        val shareParams = this.value
        val hashCode3 = shareParams?.hashCode() ?: 0
        return hashCode4 + hashCode3
    }

    override fun toString(): String {
        // Slices 0–20, 20–40, 40–49 and 49–50 are consecutive and cover the whole array.
        return "${decode(0, 20, 19485)}${this.title}${decode(20, 40, 17853)}${this.enabled}${decode(
            40,
            49,
            20451
        )}${this.value}${decode(49, 50, 20693)}"
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            19548,
            19572,
            19529,
            19570,
            19570,
            19569,
            19545,
            19580,
            19561,
            19580,
            19509,
            19576,
            19571,
            19577,
            19565,
            19570,
            19572,
            19571,
            19561,
            19488,
            17809,
            17821,
            17876,
            17870,
            17907,
            17880,
            17866,
            17904,
            17874,
            17881,
            17880,
            17873,
            17912,
            17875,
            17884,
            17887,
            17873,
            17880,
            17881,
            17792,
            20431,
            20419,
            20371,
            20354,
            20369,
            20354,
            20366,
            20368,
            20446,
            20732
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // CharArray throws when i2 is below i.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // The low 16 bits of each XOR result become one char.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
