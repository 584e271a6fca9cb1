/*
 * Describes a keyed, labelled integer span for an effect, where the span may be absent. Equality
 * compares all three fields, so two ranges with the same key but different labels are not equal.
 */
package garteto.effect

import kotlin.ranges.IntRange

data class EffectRange(
    val key: String,
    val label: String,
    val span: IntRange?
) {
    /**
     * Four slices (24–63, 64–71, 72–88 and 89) separate key, label and span. A null span prints as
     * null and a present one as first..last.
     */
    override fun toString() = decrypt(24, 64, 21872) + key + decrypt(64, 72, 23918) + label + decrypt(72, 89, 30285) + span + decrypt(89, 90, 19495)

    private companion object {
        val keys: ShortArray = shortArrayOf(8759, 8737, 8744, 8737, 8743, 8752, 8737, 8736, 8724, 8741, 8758, 8741, 8745, 8737, 8752, 8737, 8758, 8717, 8736, 6457, 6436, 6457, 6433, 6440, 21795, 21781, 21788, 21781, 21779, 21764, 21781, 21780, 21795, 21788, 21785, 21780, 21781, 21762, 21795, 21764, 21777, 21764, 21781, 21848, 21763, 21781, 21788, 21781, 21779, 21764, 21781, 21780, 21792, 21777, 21762, 21777, 21789, 21781, 21764, 21781, 21762, 21817, 21780, 21837, 23874, 23886, 23834, 23815, 23834, 23810, 23819, 23891, 30305, 30317, 30252, 30267, 30252, 30244, 30241, 30252, 30255, 30241, 30248, 30239, 30252, 30243, 30250, 30248, 30320, 19470)

        // Decodes the characters keys[start until end], each XOR-ed with key.
        fun decrypt(start: Int, end: Int, key: Int): String {
            // For decrypt(89, 90, 19495) the range holds one index, so exactly one character is
            // returned.
            return (start until end).map {
                (keys[it].toInt() xor key).toChar()
            }.toCharArray().let { String(it) }
        }
    }
}
