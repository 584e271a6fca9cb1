/*
 * Holds an optional SkinOption for each of four slots and gives the group value semantics. equals
 * compares the slots one by one through SkinOption.equals. hashCode folds the same four slots in
 * the same order, so equal groups hash alike. toString places each slot between fragments that
 * decode rebuilds from encodedStrings on every call. All fields are vals set only by the
 * constructor, so an instance's equality and hash stay fixed once it is built.
 */
package garteto.beauty

class FacePartParams(
    @JvmField val eyes: SkinOption?,
    @JvmField val lips: SkinOption?,
    @JvmField val skin: SkinOption?,
    @JvmField val nose: SkinOption?
) {

    /**
     * Returns false at the first slot that differs; a null slot matches only a null slot,
     * otherwise SkinOption.equals compares title, enabled and value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.FacePartParams) {
            return false
        }
        val skinOption1 = this.eyes
        val skinOption2 = other.eyes
        if (if (skinOption1 == null) skinOption2 != null else skinOption1 != skinOption2) {
            return false
        }
        val skinOption3 = this.lips
        val skinOption4 = other.lips
        if (if (skinOption3 == null) skinOption4 != null else skinOption3 != skinOption4) {
            return false
        }
        val skinOption5 = this.skin
        val skinOption6 = other.skin
        if (if (skinOption5 == null) skinOption6 != null else skinOption5 != skinOption6) {
            return false
        }
        val skinOption7 = this.nose
        val skinOption8 = other.nose
        return if (skinOption7 == null) skinOption8 == null else skinOption7 == skinOption8
    }

    /**
     * Computes ((e*31+l)*31+s)*31+n from the slot hashes, with null as 0; for example a lone
     * non-null nose hashing to 7 gives 7, while a lone eyes slot hashing to 7 gives 7*29791 =
     * 208537.
     */
    override fun hashCode(): Int {
        val skinOption1 = this.eyes
        val hashCode4: Int = (skinOption1?.hashCode() ?: 0) * 31
        val skinOption2 = this.lips
        val hashCode3: Int = (hashCode4 + (skinOption2?.hashCode() ?: 0)) * 31
        val skinOption3 = this.skin
        val hashCode2: Int = (hashCode3 + (skinOption3?.hashCode() ?: 0)) * 31
        val skinOption4 = this.nose
        val hashCode = skinOption4?.hashCode() ?: 0
        return hashCode2 + hashCode
    }

    override fun toString(): String {
        // Slices 0–32, 32–41, 41–51, 51–60 and 60–61 are consecutive, one before each slot and one
        // closing fragment.
        return "${decode(0, 32, 21483)}${this.eyes}${decode(32, 41, 29749)}${this.lips}${decode(
            41,
            51,
            21121
        )}${this.skin}${decode(51, 60, 20741)}${this.nose}${decode(60, 61, 22914)}"
    }

    companion object {
        /**
         * The fragment bounds are held only as literals in toString, so this array and those calls
         * have to change together.
         */
        private val encodedStrings = shortArrayOf(
            21421,
            21386,
            21384,
            21390,
            21416,
            21380,
            21401,
            21401,
            21390,
            21384,
            21407,
            21378,
            21380,
            21381,
            21439,
            21380,
            21380,
            21383,
            21400,
            21423,
            21386,
            21407,
            21386,
            21443,
            21385,
            21383,
            21390,
            21382,
            21378,
            21400,
            21379,
            21462,
            29721,
            29717,
            29776,
            29772,
            29776,
            29815,
            29780,
            29778,
            29704,
            21165,
            21153,
            21238,
            21235,
            21224,
            21231,
            21226,
            21229,
            21220,
            21180,
            20777,
            20773,
            20854,
            20840,
            20842,
            20842,
            20849,
            20845,
            20792,
            22955
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // The requested length i2 - i must not be negative, or CharArray throws.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // Each entry becomes one char from the low 16 bits of the XOR with the key.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
