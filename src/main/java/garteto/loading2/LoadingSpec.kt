/*
 * Holds a label, a list of items and an extra value. equals and hashCode use all three fields, and
 * toString passes decoded text pieces and the fields to u.r.
 */
package garteto.loading2

import com.facebook.appevents.u

class LoadingSpec(val label: String, val items: List<String>, extra: List<*>) {
    /**
     * Kept as Any, so readers such as LoadingAnimationListener must cast it back to a List.
     */
    val extra: Any = extra

    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once. Otherwise type, items, extra and label are compared
        // in that order, and the first mismatch returns false.
        if (this !== other) {
            if (other !is LoadingSpec) {
                return false
            } else if (this.items != other.items) {
                return false
            } else if (this.extra != other.extra) {
                return false
            } else if (this.label != other.label) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals so equal specs hash alike. For example, hashes 1, 2
        // and 3 give (1·31+2)·31+3 = 1026, and larger values wrap on Int overflow.
        return (((this.items.hashCode() * 31) + this.extra.hashCode()) * 31) + this.label.hashCode()
    }

    override fun toString(): String {
        // The builder gets a decoded prefix, the items, a decoded separator, extra and another
        // decoded separator. The label and a one-character decoded string go to u.r as separate
        // arguments.
        return u.r(
            StringBuilder(
                decryptString(
                    33,
                    60,
                    18950
                )
            ).append(this.items)
                .append(
                    decryptString(
                        60,
                        71,
                        17240
                    )
                ).append(this.extra)
                .append(
                    decryptString(
                        71,
                        87,
                        24233
                    )
                ), this.label, decryptString(87, 88, 19986)
        )
    }

    companion object {
        // Decodes an XOR-encoded string from encodedStrings.
        private fun decryptString(start: Int, end: Int, key: Int): String {
            // Each call makes end minus start chars, so (87, 88) yields one character.
            val cs = CharArray(end - start)
            for (i in 0 until end - start) {
                cs[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        /**
         * toString reads the slices 33–60, 60–71, 71–87 and 87–88, each with its own key.
         */
        private val encodedStrings = shortArrayOf(
            5240,
            5242,
            5217,
            5221,
            5225,
            5242,
            5233,
            5212,
            5229,
            5232,
            5244,
            5243,
            6611,
            6612,
            6597,
            6608,
            6636,
            6601,
            6611,
            6612,
            3445,
            3427,
            3429,
            3433,
            3432,
            3426,
            3431,
            3444,
            3455,
            3410,
            3427,
            3454,
            3442,
            19015,
            19048,
            19055,
            19051,
            19047,
            19058,
            19055,
            19049,
            19048,
            19010,
            19047,
            19058,
            19047,
            18990,
            19062,
            19060,
            19055,
            19051,
            19047,
            19060,
            19071,
            19026,
            19043,
            19070,
            19058,
            19061,
            19003,
            17268,
            17272,
            17195,
            17196,
            17213,
            17192,
            17172,
            17201,
            17195,
            17196,
            17253,
            24197,
            24201,
            24282,
            24268,
            24266,
            24262,
            24263,
            24269,
            24264,
            24283,
            24272,
            24317,
            24268,
            24273,
            24285,
            24212,
            20027
        )
    }
}
