/*
 * Wraps a bitmap as a CachedBitmapHolder with value semantics. Two instances are equal exactly
 * when their bitmaps are equal, and the hash comes from the bitmap alone, so equal values also
 * hash alike.
 */
package garteto.bitmapholder

import android.graphics.Bitmap

class BitmapValue(override val bitmap: Bitmap): CachedBitmapHolder {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapValue) return false

        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        return bitmap.hashCode()
    }

    override fun toString(): String {
        // The label is built from two decoded table slices, each with its own key: one goes before
        // the bitmap's own string and one after it.
        return "${decodeString(6, 28, 30619)}$bitmap${decodeString(28, 29, 30375)}"
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            8224, 8235, 8246, 8239, 8227, 8242, 30664, 30708, 30702, 30697, 30712, 30718, 30687,
            30714, 30703, 30714, 30674, 30710, 30699, 30711, 30643, 30713, 30706, 30703, 30710, 30714, 30699, 30630,
            30350
        )

        // Decodes the slice [start, end) of the string table by XOR with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
