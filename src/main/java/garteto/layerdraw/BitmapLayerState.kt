/*
 * Holds what a bitmap layer is drawn from: an optional base bitmap, a replaceable overlay bitmap,
 * a placement matrix and an overlay alpha percentage that defaults to 70. Equality and hashing
 * cover every property, including the fixed mode. Because overlayBitmap and alpha are vars,
 * reassigning either one changes the hash code. toString builds its text from slices of a stored
 * code table.
 */
package garteto.layerdraw

import android.graphics.Bitmap
import com.beautify.studio.impl.common.entity.MatrixData
import unnamed.Appenders

/**
 * Layer state for a bitmap layer with an overlay drawn at the given alpha.
 */
class BitmapLayerState(
        val baseBitmap: Bitmap?,
        var overlayBitmap: Bitmap?,
        val matrix: MatrixData,
        var alpha: Int = 70) : Layer {
    private val encodedStrings = shortArrayOf(8167, 8171, 8190, 8184, 8163, 8178, 8142, 8171, 8190, 8171, 28703, 28728, 28733, 28732,
            28701, 28715, 28728, 28718, 28732, 28715, 28701, 28728, 28717, 28728, 28785, 28714, 28726, 28716, 28715,
            28730, 28732, 28699, 28720, 28717, 28724, 28728, 28713, 28772, 23137, 23149, 23072, 23084, 23102, 23078,
            23055, 23076, 23097, 23072, 23084, 23101, 23152, 20882, 20894, 20947, 20959, 20938, 20940, 20951, 20934,
            20986, 20959, 20938, 20959, 20867, 19746, 19758, 19816, 19823, 19818, 19819, 19763, 22400, 22412, 22473,
            22472, 22469, 22488, 22467, 22494, 22510, 22475, 22511, 22467, 22464, 22467, 22494, 22417, 18371)

    /**
     * mode is fixed at 0 and is never reassigned, yet it still takes part in equals, hashCode and
     * toString.
     */
    val mode: Int = 0

    // Decodes an XOR-encoded slice of encodedStrings
    private fun decodeString(i: Int, i2: Int, i3: Int): String {
        // The slice runs from index i inclusive to i2 exclusive, and each short is XORed with key
        // i3 and narrowed to a char. An i2 smaller than i fails when the array is sized.
        val c = CharArray(i2 - i)
        for (i4 in 0 until i2 - i) {
            c[i4] = (encodedStrings[i + i4].toInt() xor i3).toChar()
        }
        return String(c)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapLayerState) return false

        if (baseBitmap != other.baseBitmap) return false
        if (overlayBitmap != other.overlayBitmap) return false
        if (matrix != other.matrix) return false
        if (alpha != other.alpha) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = (baseBitmap?.hashCode()?: 0)
        result = 31 * result + (overlayBitmap?.hashCode()?: 0)
        result = 31 * result + matrix.hashCode()
        result = 31 * result + alpha
        result = 31 * result + mode
        return result
    }

    override fun toString(): String {
        // Alternates fixed text slices with each property's string form in declaration order, and
        // a null bitmap is appended as "null".
        var stringBuilder = StringBuilder(decodeString(10, 38, 28761)).append(baseBitmap).append(decodeString(38, 51, 23117)).append(overlayBitmap).append(decodeString(51, 64, 20926)).append(matrix).append(decodeString(64, 71, 19726)).append(alpha).append(decodeString(71, 87, 22444))

        // mode and the final one-character slice go through Appenders.appendIntField, whose result
        // is the returned string.
        return Appenders.appendIntField(stringBuilder, mode, decodeString(87, 88, 18410))
    }
}
