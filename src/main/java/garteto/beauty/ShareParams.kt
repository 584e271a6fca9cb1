/*
 * Holds nine nullable share values and gives them a custom text form. toString interleaves ten
 * slices of ENCODED, each unmasked by decode with its own key, with the field values in
 * declaration order. It then passes the builder, trackingId and the last slice to u.r, whose
 * return value is the result. The slices run back to back from 0 to 169, the table's full length,
 * so every entry is used once.
 */
package garteto.beauty

import com.facebook.appevents.u

data class ShareParams(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val label: String?,
    @JvmField val enabled: Boolean?,
    @JvmField val source: ModelBundle?,
    @JvmField val footer: String?,
    @JvmField val url: String?,
    @JvmField val imageUrl: String?,
    @JvmField val trackingId: String?
) {
    override fun toString(): String {
        return u.r(
            StringBuilder(decode(0, 23, 24263)).append(title).append(decode(23, 33, 20491)).append(subtitle)
                .append(decode(33, 41, 29181)).append(label).append(decode(41, 57, 29062)).append(enabled)
                .append(decode(57, 73, 20332)).append(source).append(decode(73, 99, 18908)).append(footer)
                .append(decode(99, 126, 18597)).append(url).append(decode(126, 149, 20443)).append(imageUrl)
                .append(decode(149, 168, 23984)),
            trackingId,
            decode(168, 169, 20041)
        )
    }

    companion object {
        /**
         * Each character is stored already XORed with its slice's key, so decode's XOR with the
         * same key restores it.
         */
        private val ENCODED = shortArrayOf(
            24211, 24232, 24232, 24235, 24210, 24245, 24235, 24215, 24230, 24245, 24230, 24234,
            24195, 24230, 24243, 24230, 24303, 24243, 24254, 24247, 24226, 24244, 24314, 20519, 20523, 20605, 20590,
            20601, 20600, 20578, 20580, 20581, 20534, 29137, 29149, 29072, 29074, 29081, 29080, 29073, 29120, 29098,
            29094, 29172, 29155, 29173, 29170, 29161, 29172, 29155, 29125, 29161, 29162, 29161, 29172, 29173, 29115,
            20288, 20300, 20235, 20233, 20248, 20271, 20227, 20224, 20224, 20233, 20239, 20248, 20229, 20227, 20226,
            20305, 18928, 18940, 18867, 18866, 18846, 18867, 18877, 18862, 18872, 18869, 18866, 18875, 18828, 18867,
            18860, 18857, 18860, 18837, 18865, 18877, 18875, 18873, 18825, 18862, 18864, 18913, 18569, 18565, 18628,
            18643, 18628, 18641, 18628, 18647, 18679, 18624, 18628, 18625, 18652, 18677, 18634, 18645, 18640, 18645,
            18668, 18632, 18628, 18626, 18624, 18672, 18647, 18633, 18584, 20471, 20475, 20399, 20414, 20393, 20406,
            20392, 20372, 20413, 20376, 20404, 20405, 20415, 20402, 20399, 20402, 20404, 20405, 20392, 20366, 20393,
            20407, 20454, 23964, 23952, 24000, 24002, 24025, 24006, 24017, 24019, 24009, 24032, 24031, 24028, 24025,
            24019, 24009, 24037, 24002, 24028, 23949, 20064
        )

        // Decodes the XOR-masked characters ENCODED[start until end] with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // A start greater than end gives a negative size and throws
            // NegativeArraySizeException; equal bounds give an empty string.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
