/*
 * Treats the reshape history as modified when any entry from 0 through n has a state equal to one
 * decoded string. Two entries count as the same when their ids are equal. An empty stack or a
 * negative n always returns false.
 */
package garteto.history3

import com.beautify.studio.impl.reshape.premium.ReshapeHistoryData

class ReshapeHistoryMatcher : LicenseRule<ReshapeHistoryData> {
    override fun isModified(n: Int, currentStack: ArrayList<ReshapeHistoryData>): Boolean {
        if (currentStack.isNotEmpty() && n >= 0) {
            // 0..n is inclusive, so n must be below currentStack.size or the lookup throws. The
            // scan stops at the first matching entry.
            for (i in 0..n) {
                // The comparison string is decoded again on every pass, from the slice 6 to 13
                // with key 3615.
                if (currentStack[i].state == decode(6, 13, 3615)) {
                    return true
                }
            }
        }
        return false
    }

    override fun isSame(data1: ReshapeHistoryData, data2: ReshapeHistoryData): Boolean = data1.id == data2.id

    private companion object {
        /**
         * The array holds several differently keyed slices, and isModified reads only the one from
         * 6 to 13.
         */
        private val ENCODED = shortArrayOf(
            90, 93, 72, 93, 76, 90, 3695, 3693, 3706, 3698, 3702, 3690, 3698, 178, 164, 163, 163,
            180, 191, 165, 130, 165, 176, 165, 180, 500, 499, 486, 499, 482
        )

        // Decodes an XOR-encoded string stored in ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
