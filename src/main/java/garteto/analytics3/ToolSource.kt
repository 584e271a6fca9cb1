/*
 * Models where a tool selection came from as a closed set of three data-class variants: a titled,
 * tagged entry with an optional icon, a title/subtitle pair, and a single text value. Every
 * variant inherits a mutable label that starts empty. Each variant decodes its toString label
 * pieces from its own companion table. The two smaller variants also fold a constant enabled field
 * into a hand-written hashCode.
 */
package garteto.analytics3

import garteto.lang.StringCompanion
import garteto.text.ModelStringHelpers

sealed class ToolSource {
    /**
     * label lives outside every variant's constructor, so equals, hashCode, copy and toString all
     * ignore it. Two sources that differ only in label compare equal.
     */
    var label: String

    init {
        // The call's result is not used; the label starts empty.
        garteto.text.StringExtensions.empty(StringCompanion.INSTANCE)
        label = ""
    }

    /**
     * Only title, description and tag must be supplied. enabled and selected default to false, and
     * icon and iconLabel default to null. All seven fields take part in the generated equals and
     * hashCode.
     */
    data class IconSource(
        val enabled: Boolean = false,
        val title: String,
        val description: String,
        val tag: String,
        val icon: ErrorResult? = null,
        val iconLabel: String? = null,
        val selected: Boolean = false
    ) : ToolSource() {
        /**
         * The prefix is built here. selected and the closing piece go to ModelStringHelpers.buildWith as
         * separate arguments.
         */
        override fun toString(): String =
            ModelStringHelpers.buildWith(
                StringBuilder(decode(26, 65, 21606)).append(enabled).append(decode(65, 73, 18710)).append(title)
                    .append(decode(73, 80, 19904)).append(description).append(decode(80, 100, 24034)).append(tag)
                    .append(decode(100, 112, 29748)).append(icon).append(decode(112, 134, 24542)).append(iconLabel)
                    .append(decode(134, 158, 23303)),
                selected,
                decode(158, 159, 29555)
            )

        /**
         * Each variant's companion has its own private table and decode, so slice indices and keys
         * only make sense against the table in the same companion.
         */
        companion object {
            private val encodedChars = shortArrayOf(
                5923, 5950, 5923, 5947, 5938, 3361, 3372, 3367, 3386, 1263,
                1261, 1270, 1266, 1278, 1261, 1254, 1245, 1258, 1259, 1259,
                1264, 1265, 1227, 1274, 1255, 1259, 21545, 21508, 21516, 21507, 21509, 21522,
                21538, 21507, 21522, 21507, 21509, 21522, 21519, 21513, 21512, 21539,
                21524, 21524, 21513, 21524, 21547, 21507, 21525, 21525, 21511, 21505,
                21507, 21582, 21504, 21524, 21513, 21515, 21556, 21507, 21526, 21514,
                21511, 21535, 21595, 18746, 18742, 18786, 18815, 18786, 18810, 18803,
                18731, 19948, 19936, 19874, 19887, 19876, 19897, 19965, 24014, 24002,
                23954, 23952, 23947, 23951, 23939, 23952, 23963, 23968, 23959, 23958,
                23958, 23949, 23948, 23990, 23943, 23962, 23958, 24031, 29720, 29716,
                29777, 29766, 29766, 29787, 29766, 29792, 29773, 29764, 29777, 29705,
                24562, 24574, 24493, 24507, 24509, 24497, 24496, 24506, 24511, 24492,
                24487, 24476, 24491, 24490, 24490, 24497, 24496, 24458, 24507, 24486,
                24490, 24547, 23339, 23335, 23406, 23412, 23383, 23407, 23400, 23411,
                23400, 23381, 23394, 23415, 23403, 23398, 23396, 23394, 23362, 23401,
                23398, 23397, 23403, 23394, 23395, 23354, 29530
            )

            // Strings are stored XOR-encoded and decoded on use.
            private fun decode(start: Int, end: Int, key: Int): String {
                val sb = StringBuilder(end - start)
                var i = 0
                while (i < end - start) {
                    sb.append((encodedChars[start + i].toInt() xor key).toChar())
                    i++
                }
                return sb.toString()
            }
        }
    }

    data class LinkSource(val title: String, val subtitle: String) : ToolSource() {
        /**
         * enabled is a body property fixed at false. It is absent from equals, copy and componentN
         * but is folded into the hashCode below.
         */
        val enabled: Boolean = false

        /**
         * Equal objects still get equal hashes because enabled never varies. Boolean false hashes
         * to 1237, so title "a" (97) and subtitle "b" (98) give (1237*31 + 97)*31 + 98 = 1191862.
         * Overflow wraps silently.
         */
        override fun hashCode(): Int {
            val result = (enabled.hashCode() * 31 + title.hashCode()) * 31
            return subtitle.hashCode() + result
        }

        /**
         * The subtitle and the one-character closing piece are passed as separate arguments rather
         * than appended to the builder.
         */
        override fun toString(): String =
            com.facebook.appevents.u.r(
                StringBuilder(decode(9, 40, 17834)).append(enabled).append(decode(40, 48, 22696)).append(title)
                    .append(decode(48, 55, 22727)),
                subtitle,
                decode(55, 56, 16863)
            )

        companion object {
            private val encodedChars = shortArrayOf(
                363, 374, 363, 371, 378, 5542, 5547, 5536, 5565, 17913,
                17887, 17864, 17881, 17865, 17880, 17859, 17882, 17886, 17859, 17861,
                17860, 17895, 17871, 17881, 17881, 17867, 17869, 17871, 17794, 17868,
                17880, 17861, 17863, 17912, 17871, 17882, 17862, 17867, 17875, 17815,
                22660, 22664, 22748, 22721, 22748, 22724, 22733, 22677, 22763, 22759,
                22693, 22696, 22691, 22718, 22778, 16886
            )

            // Strings are stored XOR-encoded and decoded on use.
            private fun decode(start: Int, end: Int, key: Int): String {
                // Slice bounds must satisfy 0 <= start <= end <= table size. A negative length
                // throws in the StringBuilder constructor, and an end past the table throws
                // ArrayIndexOutOfBoundsException.
                val sb = StringBuilder(end - start)
                var i = 0
                while (i < end - start) {
                    sb.append((encodedChars[start + i].toInt() xor key).toChar())
                    i++
                }
                return sb.toString()
            }
        }
    }

    data class TextSource(val value: String) : ToolSource() {
        /**
         * As in LinkSource, this constant field is outside equals and copy but inside hashCode.
         */
        val enabled: Boolean = false

        /**
         * Computes 1237*31 + value.hashCode(), so value "a" gives 38347 + 97 = 38444.
         */
        override fun hashCode(): Int {
            val result = enabled.hashCode() * 31
            return value.hashCode() + result
        }

        /**
         * Unlike the other variants, this one appends every piece itself and converts the builder
         * to a string directly.
         */
        override fun toString(): String =
            StringBuilder(decode(5, 35, 22672)).append(enabled).append(decode(35, 43, 29010)).append(value)
                .append(decode(43, 44, 29542)).toString()

        companion object {
            private val encodedChars = shortArrayOf(
                8863, 8834, 8863, 8839, 8846, 22751, 22782, 22780, 22777, 22782,
                22773, 22741, 22754, 22754, 22783, 22754, 22749, 22773, 22755, 22755,
                22769, 22775, 22773, 22712, 22774, 22754, 22783, 22781, 22722, 22773,
                22752, 22780, 22769, 22761, 22701, 29054, 29042, 28966, 28987, 28966,
                28990, 28983, 29039, 29519
            )

            // Strings are stored XOR-encoded and decoded on use.
            private fun decode(start: Int, end: Int, key: Int): String {
                val sb = StringBuilder(end - start)
                var i = 0
                while (i < end - start) {
                    // XOR-ing with the key and then toChar keeps the low 16 bits, giving one
                    // UTF-16 unit per table entry.
                    sb.append((encodedChars[start + i].toInt() xor key).toChar())
                    i++
                }
                return sb.toString()
            }
        }
    }
}
