/*
 * Value object that pairs a bitmap with a list of items, with equality and hash covering both
 * fields. Two entries with the same bitmap and equal list contents therefore count as the same
 * key. Its string form is built from XOR-decoded slices of a private short table.
 */
package garteto.image3

import android.graphics.Bitmap

import com.facebook.appevents.t

class BitmapEntry(items: List<*>, val bitmap: Bitmap) {
    /**
     * The field is typed Any, but equals and hashCode dispatch at runtime, so the list's own
     * content-based implementations are the ones used.
     */
    val items: Any = items

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapEntry) return false

        if (bitmap != other.bitmap) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // The bitmap hash goes first and the items hash is folded in with the multiplier 31, so
        // the same two hashes in reverse order give a different result.
        var result = bitmap.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return t.m(StringBuilder(decode(19, 47, 22515)).append(bitmap).append(decode(47, 57, 17460)), items,
            decode(57, 58, 23407))
    }

    companion object {
        // Encoded string table; each string is XOR-ed with the key passed to decode
        private val STRINGS = shortArrayOf(3550, 3529, 3551, 3545, 3520, 3544, 3566, 3525, 3544, 3521, 3533, 3548,
            4790, 4788, 4771, 4798, 4792, 4793, 4772, 22449, 22422, 22418, 22406, 22407, 22426, 22421, 22410, 22433,
            22422, 22400, 22406, 22431, 22407, 22491, 22401, 22422, 22400, 22406, 22431, 22407, 22449, 22426, 22407,
            22430, 22418, 22403, 22478, 17432, 17428, 17493, 17495, 17472, 17501, 17499, 17498, 17479, 17417, 23366)

        /**
         * Each char is the short at start plus i XOR-ed with key; for example, the (47, 57, ...)
         * call in toString yields ten characters.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
