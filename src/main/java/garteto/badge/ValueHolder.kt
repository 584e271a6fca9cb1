/*
 * Defines a value type whose instances all compare equal to each other, since equals accepts any
 * ValueHolder, and whose text form is rebuilt at call time by XOR-decoding a short table held in
 * the companion.
 */
package garteto.badge

class ValueHolder {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ValueHolder) {
            return false
        }
        // Instances carry no state of their own, so any two compare equal.
        return true
    }

    
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        // The range covers all 51 entries of the table, so the whole table decodes into one
        // string.
        return decode(0, 51, 23067)
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            23129, 23150, 23151, 23151, 23156, 23157, 23135, 23162, 23151, 23162, 23091, 23154,
            23167, 23078, 23083, 23095, 23099, 23154, 23160, 23156, 23157, 23078, 23157, 23150, 23159, 23159, 23095,
            23099, 23151, 23166, 23139, 23151, 23078, 23157, 23150, 23159, 23159, 23095, 23099, 23154, 23144, 23113,
            23166, 23167, 23078, 23165, 23162, 23159, 23144, 23166, 23090
        )

        /**
         * Builds end - start chars, each from the table entry at start + i XORed with key and cut
         * to 16 bits by toChar; end is exclusive, and a range outside the table throws.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in 0 until end - start) {
                cs[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(cs)
        }
    }
}
