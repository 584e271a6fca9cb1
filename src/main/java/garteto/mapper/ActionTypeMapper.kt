/*
 * Turns an effect-type string into a HistoryActionType by comparing it with names rebuilt from a
 * short table. The companion's toActionType does the work, and the Mapper instance only forwards
 * to it. Each comparison decodes its own slice of the table with its own key, so the names exist
 * as strings only while a lookup runs.
 */
package garteto.mapper

import com.beautify.studio.impl.common.presentation.HistoryActionType
import garteto.mappers.Mapper

class ActionTypeMapper : Mapper<String?, HistoryActionType> {
    /**
     * Forwards to the companion, so an instance lookup and a direct toActionType call give the
     * same result.
     */
    override fun map(from: String?): HistoryActionType = toActionType(from)

    companion object {
        // Holds every action name's characters back to back. The slices used below run
        // contiguously from 0 to 228 with no overlap, so changing the length of one name shifts
        // the start and end of every later slice.
        private val encodedChars = shortArrayOf(
            8544, 8568, 8570, 8573, 8524, 8551, 8572, 8573, 8566, 6929, 6912, 6912, 6929, 6925,
            6970, 6930, 6925, 6924, 6929, 6912, 6923, 1895, 1888, 1892, 1904, 1905, 1900, 1891, 1916, 1882, 1889, 1888,
            1905, 1892, 1900, 1897, 1910, 7438, 7424, 7433, 7425, 7429, 7455, 7428, 7475, 7434, 7429, 7444, 1158, 1169,
            1159, 1180, 1173, 1156, 1169, 9107, 9092, 9101, 9096, 9094, 9097, 9109, 8994, 9003, 8995, 9016, 8981, 9001,
            8997, 8998, 8997, 9016, 6541, 6545, 6541, 6583, 6538, 6537, 6543, 6583, 6554, 6541, 6533, 6535, 6558, 6537,
            6532, 6806, 6794, 6806, 6828, 6800, 6812, 6815, 6812, 6785, 1650, 1653, 1655, 1649, 1611, 1650, 1661, 1644,
            9604, 9608, 9651, 9628, 9603, 9630, 9624, 9630, 9613, 9605, 9624, 2604, 2603, 2607, 2619, 2618, 2599, 2600,
            2615, 2577, 2607, 2619, 2618, 2593, 4083, 4090, 4082, 4073, 4072, 4079, 4066, 4087, 4094, 7601, 7604, 7599,
            7592, 7597, 7594, 7587, 7577, 7604, 7587, 7595, 7593, 7600, 7591, 7594, 7395, 7406, 7402, 7399, 8447, 8436,
            8439, 8431, 7945, 7940, 7951, 7954, 7988, 7950, 7941, 7939, 7946, 7941, 7944, 7950, 7942, 7950, 7941, 7967,
            8412, 8411, 8406, 8387, 8394, 8412, 6055, 6073, 6075, 6075, 6048, 6076, 9054, 9042, 9048, 9046, 9030, 9027,
            1438, 1417, 1416, 1459, 1417, 1429, 1417, 1459, 1438, 1417, 1409, 1411, 1434, 1421, 1408, 812, 811, 809,
            815, 789, 830, 824, 811, 804, 825, 812, 805, 824, 807, 811, 830, 803, 805, 804
        )

        // Decodes the XOR-encoded characters in [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result is end minus start chars long. For example, decode(152, 156, 7307) builds
            // four chars from entries 152 through 155. An end below start would throw on the
            // negative array size.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Short.toInt sign-extends and toChar keeps only the low 16 bits, so each entry
                // yields exactly one char whatever its sign.
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        // Branches are tried top to bottom with equals, so a match must be exact and
        // case-sensitive. Every branch before the hit decodes its slice again on each call. A null
        // input equals none of the non-null decoded strings and ends in UnSupported, as does any
        // unknown text. If two slices decoded to the same text, the higher branch would win.
        fun toActionType(effectType: String?): HistoryActionType =
            when (effectType ) {
                // Branch order is not table order: Styles reads 176 to 182 while SkinTone reads 0
                // to 9. Each start, end and key must therefore move together if a branch is
                // edited.
                decode(176, 182, 8367) -> HistoryActionType.Styles
                decode(0, 9, 8467) -> HistoryActionType.SkinTone
                decode(115, 128, 2638) -> HistoryActionType.Auto
                decode(9, 21, 7013) -> HistoryActionType.TeethWhiten
                decode(21, 37, 1797) -> HistoryActionType.Details
                decode(37, 48, 7532) -> HistoryActionType.BlemishFix
                decode(48, 55, 1268) -> HistoryActionType.Reshape
                decode(55, 62, 9185) -> HistoryActionType.Relight
                decode(96, 104, 1556) -> HistoryActionType.FaceFix
                decode(137, 152, 7622) -> HistoryActionType.Wrinkle
                decode(188, 194, 9011) -> HistoryActionType.Makeup
                decode(182, 188, 6100) -> HistoryActionType.Smooth
                decode(194, 209, 1516) -> HistoryActionType.RedEye
                decode(128, 137, 3995) -> HistoryActionType.HairStyle
                decode(72, 87, 6632) -> HistoryActionType.EyeBag
                decode(87, 96, 6899) -> HistoryActionType.EyeColor
                decode(62, 72, 9034) -> HistoryActionType.HairColor
                decode(152, 156, 7307) -> HistoryActionType.Heal
                decode(156, 160, 8344) -> HistoryActionType.Glow
                decode(160, 176, 8043) -> HistoryActionType.BodyEnhancement
                decode(104, 115, 9708) -> HistoryActionType.HdPortrait
                decode(209, 228, 842) -> HistoryActionType.FaceTransformation

                else -> HistoryActionType.UnSupported
            }
    }
}
