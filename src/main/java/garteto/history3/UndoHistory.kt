/*
 * Keeps a linear undo stack of S values with a cursor, currentIndex. push drops every entry after
 * the cursor before appending. selectMatching moves the cursor to an entry that the LicenseRule's
 * isSame accepts, and hasChanges asks the rule's isModified about the entries up to the cursor.
 * saveState and restoreState carry the cursor, lastMatchIndex and a copy of the list through a
 * Bundle, the list going in as a Serializable ArrayList.
 */
package garteto.history3

import android.os.Bundle

class UndoHistory<S>(val matcher: LicenseRule<S>) {
    /**
     * Starts at 0 even while the list is empty, so hasChanges on a fresh history calls
     * isModified(0, emptyList). Both rules in this package return false in that case.
     */
    var currentIndex = 0
    var items: ArrayList<S> = ArrayList()
    /**
     * -1 means no match has been recorded yet, so selectMatching then treats index 0 (-1 + 1) as
     * adjacent.
     */
    var lastMatchIndex = -1

    fun push(item: S) {
        // Example: with items [a,b,c,d] and currentIndex 1, indices 3 and 2 are removed from the
        // end downward, which keeps the lower indices valid and leaves [a,b]. The new item then
        // lands at 2. On an empty list the condition 0 != -1 holds, but startIndex 1 is past the
        // end, so nothing is removed.
        if (currentIndex != items.size - 1) {
            val startIndex = currentIndex + 1
            if (startIndex <= items.size - 1) {
                for (i in items.size - 1 downTo startIndex) {
                    items.removeAt(i)
                }
            }
        }
        items.add(item)
        currentIndex = items.size - 1
        lastMatchIndex = currentIndex
    }

    /**
     * Replaces or inserts index 0 without moving currentIndex or lastMatchIndex.
     */
    fun setFirst(item: S) {
        if (items.isNotEmpty()) {
            items[0] = item
        } else {
            items.add(item)
        }
    }

    // Prefers a match next to the last matched index, otherwise takes the last match
    fun selectMatching(item: S) {
        var matchIndex: Int? = null
        val savedIndex = lastMatchIndex
        var found = false

        // Every index is scanned, always against the saved index. Example: with lastMatchIndex 2
        // and matches at 1, 3 and 5, the cursor goes to 1 and then to 3. Index 5 only sets
        // matchIndex, and found already blocks it.
        for (i in items.indices) {
            if (matcher.isSame(items[i], item) && (i == savedIndex + 1 || i == savedIndex - 1)) {
                lastMatchIndex = i
                currentIndex = i
                found = true
            } else if (matcher.isSame(items[i], item)) {
                matchIndex = i
            }
        }

        // With no adjacent match the last match found wins; with no match at all both indices stay
        // as they were.
        if (!found && matchIndex != null) {
            lastMatchIndex = matchIndex
            currentIndex = matchIndex
        }
    }

    fun clear() {
        currentIndex = 0
        lastMatchIndex = -1
        items.clear()
    }

    fun hasChanges(): Boolean = matcher.isModified(currentIndex, items)

    /**
     * A null bundle leaves the current state untouched. Missing keys fall back to 0, -1 and an
     * empty list, the same values clear() sets.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { state ->
            currentIndex = state.getInt(decode(12, 40, 7950), 0)
            lastMatchIndex = state.getInt(decode(40, 67, 2404), -1)
            val restoredItems = state.getSerializable(decode(67, 84, 5538)) as? ArrayList<S>
            items = restoredItems ?: ArrayList()
        }
    }

    fun saveState(outState: Bundle) {
        // The copy gives the Bundle a snapshot that later push or clear calls on items don't
        // change.
        val stateItems = ArrayList(items)
        // restoreState must read the same three key strings. They are decoded there from separate
        // slices with other XOR keys, so changing a slice on one side needs the matching change on
        // the other.
        outState.putInt(decode(90, 118, 1424), currentIndex)
        outState.putInt(decode(118, 145, 1243), lastMatchIndex)
        outState.putSerializable(decode(145, 162, 3593), stateItems)
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            776, 778, 797, 789, 785, 781, 789, 811, 780, 793, 780, 797, 8062, 8060, 8043, 8035,
            8039, 8059, 8035, 8029, 8058, 8047, 8058, 8043, 8061, 8013, 8059, 8060, 8060, 8043, 8032, 8058, 8030, 8033,
            8061, 8039, 8058, 8039, 8033, 8032, 2324, 2326, 2305, 2313, 2317, 2321, 2313, 2359, 2320, 2309, 2320, 2305,
            2327, 2341, 2311, 2320, 2321, 2309, 2312, 2356, 2315, 2327, 2317, 2320, 2317, 2315, 2314, 5586, 5584, 5575,
            5583, 5579, 5591, 5583, 5617, 5590, 5571, 5590, 5575, 5585, 5614, 5579, 5585, 5590, 2420, 2403, 2424, 2418,
            2426, 2419, 1504, 1506, 1525, 1533, 1529, 1509, 1533, 1475, 1508, 1521, 1508, 1525, 1507, 1491, 1509, 1506,
            1506, 1525, 1534, 1508, 1472, 1535, 1507, 1529, 1508, 1529, 1535, 1534, 1195, 1193, 1214, 1206, 1202, 1198,
            1206, 1160, 1199, 1210, 1199, 1214, 1192, 1178, 1208, 1199, 1198, 1210, 1207, 1163, 1204, 1192, 1202, 1199,
            1202, 1204, 1205, 3705, 3707, 3692, 3684, 3680, 3708, 3684, 3674, 3709, 3688, 3709, 3692, 3706, 3653, 3680,
            3706, 3709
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
