/*
 * Bundles ten immutable fields into one value object: four optional strings, three Ints, an
 * optional BeautyPreset and two optional FaceToggle values. equals and hashCode both visit the
 * fields in declaration order, so equal instances hash alike. Comparing two profiles goes down
 * through BeautyPreset into FacePartParams and SkinOption, and through FaceToggle. toString places
 * every field between fragments that decode rebuilds from encodedStrings on each call.
 */
package garteto.beauty

class BeautyProfile(
    @JvmField val name: String?,
    @JvmField val url: String?,
    @JvmField val md5: String?,
    @JvmField val path: String?,
    @JvmField val size: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val preset: BeautyPreset?,
    @JvmField val primary: FaceToggle?,
    @JvmField val secondary: FaceToggle?
) {

    /**
     * The four strings are checked first, then the three Ints together, then preset, primary and
     * secondary; the first mismatch returns false and later fields are not read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is garteto.beauty.BeautyProfile) {
            return false
        }
        val str1 = this.name
        val str2 = other.name
        if (if (str1 != null) str1 != str2 else str2 != null) {
            return false
        }
        val str3 = this.url
        val str4 = other.url
        if (if (str3 != null) str3 != str4 else str4 != null) {
            return false
        }
        val str5 = this.md5
        val str6 = other.md5
        if (if (str5 != null) str5 != str6 else str6 != null) {
            return false
        }
        val str7 = this.path
        val str8 = other.path
        if (if (str7 != null) str7 != str8 else str8 != null) {
            return false
        }
        // These are primitive Ints with no null case, so a plain inequality is enough.
        if (this.size != other.size || this.width != other.width || this.height != other.height) {
            return false
        }
        val beautyPreset1 = this.preset
        val beautyPreset2 = other.preset
        // For a null preset, only a null preset matches; otherwise BeautyPreset.equals decides,
        // and it compares name and parts.
        if (if (beautyPreset1 == null) beautyPreset2 != null else beautyPreset1 != beautyPreset2) {
            return false
        }
        val faceToggle1 = this.primary
        val faceToggle2 = other.primary
        if (if (faceToggle1 == null) faceToggle2 != null else faceToggle1 != faceToggle2) {
            return false
        }
        val faceToggle3 = this.secondary
        val faceToggle4 = other.secondary
        return if (faceToggle3 == null) faceToggle4 == null else faceToggle3 == faceToggle4
    }

    /**
     * Folds all ten fields in declaration order with multiplier 31, counting null as 0, so the
     * field at position k is weighted 31^(10-k). For example, a profile with size 1 and every
     * other field null or 0 hashes to 31^5 = 28629151. The Int arithmetic wraps silently on
     * overflow.
     */
    override fun hashCode(): Int {
        val str1 = this.name
        val hashCode9: Int = (str1?.hashCode() ?: 0) * 31
        val str2 = this.url
        val hashCode8: Int = (hashCode9 + (str2?.hashCode() ?: 0)) * 31
        val str3 = this.md5
        val hashCode7: Int = (hashCode8 + (str3?.hashCode() ?: 0)) * 31
        val str4 = this.path
        // This single expression continues the fold through path, size, width, height and preset;
        // the three Ints are added as raw values rather than through hashCode.
        val hashCode6: Int =
            ((((((hashCode7 + (str4?.hashCode() ?: 0)) * 31 + this.size) * 31 + this.width) * 31) + this.height) * 31) + (if (this.preset != null) this.preset.hashCode() else 0)
        val faceToggle = this.primary
        val hashCode5 = faceToggle?.hashCode() ?: 0
        val faceToggle2 = this.secondary
        val hashCode4 = faceToggle2?.hashCode() ?: 0
        // The last two steps add the primary and secondary hashes, keeping the same 31 multiplier
        // as the earlier fields.
        return (hashCode6 * 31 + hashCode5) * 31 + hashCode4
    }

    override fun toString(): String {
        // The eleven decode calls take consecutive slices from 0 up to 154, one fragment before
        // each field and one after the last, each with its own key.
        return "${decode(0, 22, 21694)}${this.name}${decode(22, 34, 17406)}${this.url}${decode(
            34,
            51,
            20400
        )}${this.md5}${decode(51, 61, 19163)}${this.path}${decode(61, 81, 20136)}${this.size}${decode(
            81,
            99,
            18832
        )}${this.width}${decode(99, 112, 17422)}${this.height}${decode(112, 129, 20394)}${this.preset}${decode(
            129,
            142,
            18392
        )}${this.primary}${decode(142, 153, 23858)}${this.secondary}${decode(153, 154, 22087)}"
    }

    companion object {
        /**
         * Fragments are packed back to back, and the only record of their bounds is the literals
         * in toString.
         */
        private val encodedStrings = shortArrayOf(
            21756,
            21723,
            21727,
            21707,
            21706,
            21719,
            21720,
            21703,
            21739,
            21708,
            21714,
            21709,
            21754,
            21727,
            21706,
            21727,
            21654,
            21718,
            21713,
            21709,
            21706,
            21635,
            17362,
            17374,
            17309,
            17302,
            17303,
            17296,
            17311,
            17334,
            17297,
            17293,
            17290,
            17347,
            20380,
            20368,
            20421,
            20416,
            20444,
            20447,
            20433,
            20436,
            20469,
            20446,
            20436,
            20416,
            20447,
            20441,
            20446,
            20420,
            20365,
            19191,
            19195,
            19132,
            19130,
            19119,
            19134,
            19116,
            19130,
            19106,
            19174,
            20100,
            20104,
            20173,
            20187,
            20188,
            20161,
            20165,
            20169,
            20188,
            20173,
            20172,
            20207,
            20173,
            20188,
            20203,
            20167,
            20189,
            20166,
            20188,
            20117,
            18876,
            18864,
            18934,
            18937,
            18914,
            18915,
            18916,
            18897,
            18912,
            18912,
            18940,
            18921,
            18900,
            18933,
            18940,
            18929,
            18921,
            18861,
            17442,
            17454,
            17519,
            17534,
            17534,
            17506,
            17527,
            17482,
            17515,
            17506,
            17519,
            17527,
            17459,
            20358,
            20362,
            20428,
            20427,
            20425,
            20431,
            20457,
            20421,
            20440,
            20440,
            20431,
            20425,
            20446,
            20419,
            20421,
            20420,
            20375,
            18420,
            18424,
            18352,
            18364,
            18312,
            18359,
            18346,
            18348,
            18346,
            18361,
            18353,
            18348,
            18405,
            23838,
            23826,
            23891,
            23899,
            23923,
            23876,
            23891,
            23878,
            23891,
            23872,
            23823,
            22126
        )

        // XORs the slice [i, i2) of encodedStrings with the key i3
        private fun decode(i: Int, i2: Int, i3: Int): String {
            // If i2 is below i, CharArray throws; a slice that runs past the array end throws when
            // it is read.
            val cArr = CharArray(i2 - i)
            for (index in 0 until i2 - i) {
                // Keeps the low 16 bits of each XOR result as one char.
                cArr[index] = (encodedStrings[i + index].toInt() xor i3).toChar()
            }
            return String(cArr)
        }
    }
}
