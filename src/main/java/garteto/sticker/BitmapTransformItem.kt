/*
 * Holds an integer id with a bitmap, a Matrix and a BeautifyTools value, plus a mutable ImageSize
 * listener that setListener replaces. It hands out the bitmap as a BitmapProvider. equals,
 * hashCode and toString all cover the same five fields, and decode builds toString's labels from
 * the companion's short array.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.imaging.BitmapProvider
import garteto.beautifyanalytics.ImageSize

class BitmapTransformItem(
    val id: Int,
    bitmap: Bitmap,
    matrix: Matrix,
    tools: BeautifyTools
) : BitmapProvider {

    private val bitmap: Bitmap = bitmap
    private val matrix: Matrix = matrix
    private val tools: BeautifyTools = tools
    private var listener: ImageSize? = null
    override fun getBitmap(): Bitmap = bitmap
    fun getMatrix(): Matrix = matrix
    fun getListener(): ImageSize? = listener

    /**
     * Checks identity, then type, then id, bitmap, matrix and tools. The nullable listener is
     * checked last and counts as equal when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        var isEqual: Boolean = this === other
        if (!isEqual) {

            val otherParsed: BitmapTransformItem? = other as? BitmapTransformItem
            if (otherParsed != null) {
                if (id != otherParsed.id) {
                    isEqual = false
                } else if (!bitmap.equals(otherParsed.bitmap)) {
                    isEqual = false
                } else if (matrix != otherParsed.matrix) {
                    isEqual = false
                } else if (tools != otherParsed.tools) {
                    isEqual = false
                } else isEqual = listener == otherParsed.listener
            } else {

                isEqual = false

            }

        }
        return isEqual
    }

    /**
     * Changing the listener changes the results of equals and hashCode, so do not call this while
     * the item is held in a hash-based collection.
     */
    fun setListener(listener: ImageSize?) {
        this.listener = listener
    }

    fun getTools(): BeautifyTools = tools

    override fun toString(): String {
        // decode(27, 66, 19840) gives the 39-character opening, and each later slice is the label
        // placed before the field appended after it.
        return StringBuilder(decode(27, 66, 19840))
            .append(id)
            .append(decode(66, 100, 29664))
            .append(bitmap)
            .append(decode(100, 109, 30504))
            .append(matrix)
            .append(decode(109, 120, 16791))
            .append(tools)
            .append(decode(120, 141, 29541))
            .append(listener)
            .append(decode(141, 142, 29081))
            .toString()
    }

    override fun hashCode(): Int {
        // Starts from id, mixes in 1024, then adds each field after multiplying by 31; id 0 gives
        // 1024 after the second step. Equal items get equal hashes because hashCode and equals use
        // the same fields.
        var result: Int = id
        result = result * 31 + 1024
        result = result * 31 + bitmap.hashCode()
        result = result * 31 + matrix.hashCode()
        result = result * 31 + tools.hashCode()
        return result * 31 + (listener?.hashCode() ?: 0)
    }

    companion object {
        private val encoded = shortArrayOf(
            1482, 1495, 1484, 1474, 1484, 1483, 1476, 1481, 1516, 1480, 1476, 1474, 1472, 2176,
            2188, 2201, 2207, 2180, 2197, 3092, 3087, 3087, 3084, 3124, 3097, 3088, 3077, 19908, 19941, 19956, 19937,
            19945, 19948, 19909, 19960, 19941, 19939, 19957, 19956, 19945, 19951, 19950, 19920, 19937, 19954, 19937,
            19949, 19880, 19940, 19941, 19956, 19937, 19945, 19948, 19909, 19942, 19942, 19941, 19939, 19956, 19926,
            19937, 19948, 19957, 19941, 19901, 29644, 29632, 29581, 29569, 29587, 29579, 29613, 29569, 29592, 29619,
            29577, 29594, 29573, 29661, 29649, 29648, 29650, 29652, 29644, 29632, 29583, 29586, 29577, 29575, 29577,
            29582, 29569, 29580, 29609, 29581, 29569, 29575, 29573, 29661, 30468, 30472, 30533, 30537, 30556, 30554,
            30529, 30544, 30485, 16827, 16823, 16867, 16888, 16888, 16891, 16835, 16878, 16871, 16882, 16810, 29513,
            29509, 29462, 29456, 29461, 29461, 29450, 29463, 29457, 29440, 29441, 29484, 29448, 29444, 29442, 29440,
            29494, 29452, 29471, 29440, 29528, 29104
        )

        // Rebuilds the masked text stored between start (inclusive) and end (exclusive)
        private fun decode(start: Int, end: Int, key: Int): String {
            // Slices are read in place from encoded, so start must not be negative and end must
            // not exceed encoded.size.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
