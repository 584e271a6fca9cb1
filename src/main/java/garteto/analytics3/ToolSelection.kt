/*
 * Pairs an ErrorResult with the ToolSource it came from and a string key. The secondary
 * constructor leaves the key empty. Equality and hashing cover all three fields. toString appends
 * item and source between decoded label pieces and passes the key separately.
 */
package garteto.analytics3

import garteto.lang.StringCompanion

data class ToolSelection(
    val item: ErrorResult,
    val source: ToolSource,
    val key: String
) {
    constructor(item: ErrorResult, source: ToolSource) : this(
        item,
        source,
        kotlin.run {
            // The call's result is not used; the key starts empty.
            garteto.text.StringExtensions.empty(StringCompanion.INSTANCE)
            ""
        }
    )

    /**
     * The label pieces come from table slices 25–46, 46–57, 57–68 and 68–69, each XOR-ed with its
     * own key. The key and the one-character closing piece are passed as separate arguments rather
     * than appended.
     */
    override fun toString(): String =
        com.facebook.appevents.u.r(
            StringBuilder(decode(25, 46, 23312)).append(item).append(decode(46, 57, 23654)).append(source)
                .append(decode(57, 68, 24542)),
            key,
            decode(68, 69, 17765)
        )

    companion object {
        private val encodedChars = shortArrayOf(
            1345, 1366, 1366, 1355, 1366, 1392, 1373, 1364, 1345, 8368,
            8359, 8359, 8378, 8359, 8344, 8358, 8370, 10185, 10194, 10194,
            10193, 10227, 10204, 10192, 10200, 23381, 23394, 23394, 23423, 23394, 23363, 23396,
            23409, 23396, 23413, 23352, 23413, 23394, 23394, 23423, 23394, 23364, 23401, 23392,
            23413, 23341, 23626, 23622, 23555, 23572, 23572, 23561, 23572, 23595, 23573, 23553,
            23643, 24562, 24574, 24490, 24497, 24497, 24498, 24464, 24511, 24499, 24507, 24547,
            17740
        )

        // Strings are stored XOR-encoded and decoded on use.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Bounds must satisfy 0 <= start <= end <= 69, the table size. A negative length makes
            // the StringBuilder constructor throw, and an end past the table throws
            // ArrayIndexOutOfBoundsException.
            val sb = StringBuilder(end - start)
            var i = 0
            while (i < end - start) {
                // Each table entry is XOR-ed with the key as an Int, and toChar keeps the low 16
                // bits, giving one UTF-16 unit per entry.
                sb.append((encodedChars[start + i].toInt() xor key).toChar())
                i++
            }
            return sb.toString()
        }
    }
}
