/*
 * Carries what one draw step needs: a source bitmap and an optional mask, a draw index, position,
 * scale, DrawType, MatrixData, a flipped flag and a StrokeListener. As a data class it gets
 * generated equals, hashCode, copy and componentN over all ten properties. Only toString is
 * replaced; it interleaves decoded labels with the values.
 */
package garteto.sticker

import android.graphics.Bitmap
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.entity.MatrixData
import garteto.layerdraw.StrokeListener

data class DrawRequest(
    val bitmap: Bitmap,
    val drawIndex: Int,
    val x: Float,
    val y: Float,
    val scale: Float,
    val drawType: DrawType,
    val mask: Bitmap?,
    val matrixData: MatrixData,
    val flipped: Boolean,
    val extra: StrokeListener
) {

    /**
     * The ten values are appended in declaration order, each after its label. decode(38, 66,
     * 21800) gives the 28-character opening and decode(178, 179, 23245) the single closing
     * character. A null mask appends the text null.
     */
    override fun toString(): String {
        return StringBuilder(decode(38, 66, 21800))
            .append(bitmap)
            .append(decode(66, 80, 22651))
            .append(drawIndex)
            .append(decode(80, 87, 24447))
            .append(x)
            .append(decode(87, 97, 23241))
            .append(y)
            .append(decode(97, 108, 22916))
            .append(scale)
            .append(decode(108, 120, 19946))
            .append(drawType)
            .append(decode(120, 134, 20809))
            .append(mask)
            .append(decode(134, 147, 17794))
            .append(matrixData)
            .append(decode(147, 167, 30470))
            .append(flipped)
            .append(decode(167, 178, 29919))
            .append(extra)
            .append(decode(178, 179, 23245))
            .toString()
    }

    companion object {
        /**
         * Every label slice that toString uses lies between index 38 and 179, and each call
         * decodes its slice with its own key.
         */
        private val encoded = shortArrayOf(
            1339, 1319, 1341, 1338, 1323, 1325, 1281, 1317, 1321, 1327, 1325, 1694, 1678, 1673,
            1679, 1684, 1704, 1669, 1676, 1689, 1272, 1268, 1249, 1255, 1276, 1261, 1233, 1268, 1249, 1268, 9272, 9277,
            9255, 9248, 9265, 9274, 9265, 9254, 21866, 21850, 21853, 21851, 21824, 21857, 21830, 21848, 21853, 21852,
            21880, 21833, 21850, 21833, 21829, 21760, 21851, 21831, 21853, 21850, 21835, 21837, 21857, 21829, 21833,
            21839, 21837, 21781, 22615, 22619, 22550, 22554, 22536, 22544, 22582, 22554, 22531, 22568, 22546, 22529,
            22558, 22598, 24403, 24415, 24332, 24342, 24325, 24346, 24386, 23269, 23273, 23206, 23225, 23208, 23210,
            23200, 23229, 23216, 23284, 22952, 22948, 23020, 23013, 23030, 23008, 23018, 23009, 23031, 23031, 22969,
            19910, 19914, 19848, 19864, 19871, 19865, 19842, 19902, 19859, 19866, 19855, 19927, 20837, 20841, 20779,
            20795, 20796, 20794, 20769, 20747, 20768, 20797, 20772, 20776, 20793, 20852, 17838, 17826, 17903, 17891,
            17910, 17904, 17899, 17914, 17862, 17891, 17910, 17891, 17855, 30506, 30502, 30581, 30574, 30569, 30577,
            30539, 30567, 30581, 30573, 30535, 30568, 30575, 30571, 30567, 30578, 30575, 30569, 30568, 30523, 29939,
            29951, 29875, 29878, 29868, 29867, 29882, 29873, 29882, 29869, 29922, 23268
        )

        // Rebuilds the masked text stored between start (inclusive) and end (exclusive)
        private fun decode(start: Int, end: Int, key: Int): String {
            // The char array is sized end minus start before it is filled, so a reversed range
            // with end below start throws NegativeArraySizeException.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
