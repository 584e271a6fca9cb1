/*
 * Pairs a bitmap with a Matrix and a BeautifyTools value under an integer id, and carries one
 * mutable ImageSize listener. It supplies the bitmap through BitmapProvider. It defines equality,
 * hashing and a readable string over all five fields, and decode rebuilds the fixed labels used by
 * toString. After construction only the listener can change, through setListener.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.imaging.BitmapProvider
import garteto.beautifyanalytics.ImageSize

class BitmapMatrixItem(
    val id: Int,
    bitmap: Bitmap,
    matrix: Matrix,
    tools: BeautifyTools
) : BitmapProvider {

    fun getTools(): BeautifyTools = tools
    private val tools: BeautifyTools = tools
    fun getListener(): ImageSize? = listener
    fun getMatrix(): Matrix = matrix
    fun setListener(listener: ImageSize?) {
        this.listener = listener
    }

    private val matrix: Matrix = matrix
    private val bitmap: Bitmap = bitmap
    private var listener: ImageSize? = null
    /**
     * Identity returns true at once. Otherwise the other object must be a BitmapMatrixItem that
     * matches id, then bitmap through equals, then matrix, tools and listener, in that order. Any
     * other type, or null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        var isEqual: Boolean = this === other
        if (!isEqual) {

            val otherParsed: BitmapMatrixItem? = other as? BitmapMatrixItem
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

    override fun getBitmap(): Bitmap = bitmap

    override fun toString(): String {
        // Labels come from decode: the opening fragment covers indices 27 to 67, and the closing
        // fragment is one character at index 143.
        return StringBuilder(decode(27, 68, 19997))
            .append(id)
            .append(decode(68, 102, 20917))
            .append(bitmap)
            .append(decode(102, 111, 20802))
            .append(matrix)
            .append(decode(111, 122, 19086))
            .append(tools)
            .append(decode(122, 143, 17763))
            .append(listener)
            .append(decode(143, 144, 16740))
            .toString()
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 and adds a constant 1024 step after id. For id 2,
        // the first two steps give 2*31+1024 = 1086. Int overflow wraps silently, and a null
        // listener adds 0.
        var result: Int = id
        result = result * 31 + 1024
        result = result * 31 + bitmap.hashCode()
        result = result * 31 + matrix.hashCode()
        result = result * 31 + tools.hashCode()
        return result * 31 + (listener?.hashCode() ?: 0)
    }

    companion object {
        private val encoded = shortArrayOf(
            1519, 1522, 1513, 1511, 1513, 1518, 1505, 1516, 1481, 1517, 1505, 1511, 1509, 7105,
            7117, 7128, 7134, 7109, 7124, 7480, 7459, 7459, 7456, 7448, 7477, 7484, 7465, 20059, 20092, 20094, 20088,
            20059, 20084, 20069, 20056, 20069, 20088, 20094, 20072, 20073, 20084, 20082, 20083, 20045, 20092, 20079,
            20092, 20080, 20021, 20091, 20092, 20094, 20088, 20059, 20084, 20069, 20056, 20091, 20091, 20088, 20094,
            20073, 20043, 20092, 20081, 20072, 20088, 20000, 20889, 20885, 20952, 20948, 20934, 20958, 20984, 20948,
            20941, 20966, 20956, 20943, 20944, 20872, 20868, 20869, 20871, 20865, 20889, 20885, 20954, 20935, 20956,
            20946, 20956, 20955, 20948, 20953, 20988, 20952, 20948, 20946, 20944, 20872, 20846, 20834, 20783, 20771,
            20790, 20784, 20779, 20794, 20863, 19106, 19118, 19194, 19169, 19169, 19170, 19162, 19191, 19198, 19179,
            19123, 17743, 17731, 17680, 17686, 17683, 17683, 17676, 17681, 17687, 17670, 17671, 17706, 17678, 17666,
            17668, 17670, 17712, 17674, 17689, 17670, 17758, 16717
        )

        // Rebuilds the masked text stored between start (inclusive) and end (exclusive)
        private fun decode(start: Int, end: Int, key: Int): String {
            // toChar keeps the low 16 bits of the XORed Int, which turns each short back into
            // exactly one character.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
