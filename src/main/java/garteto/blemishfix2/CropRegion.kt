/*
 * Pairs a bitmap with a rectangle and gives the pair its own text form, made by rebuilding fixed
 * text pieces from a table of numbers and placing the bitmap and bounds between them.
 */
package garteto.blemishfix2

import android.graphics.Bitmap
import android.graphics.Rect

data class CropRegion (val bitmap: Bitmap, val bounds: Rect) {
    override fun toString(): String {
        // The three pieces read entries 18 to 47, 48 to 58, and entry 59 alone, each with a
        // different key, and the bitmap and the bounds go between them.
        return StringBuilder(decodeString(18, 48, 22148)).append(bitmap).append(decodeString(48, 59, 30349))
            .append(bounds).append(decodeString(59, 60, 20038)).toString()
    }

    companion object {
        private val encodedStrings = shortArrayOf(1370, 1366, 1348, 1372, 1397, 1374, 1347, 1370, 1366, 1351, 9905, 9917, 9903, 9911,
            9870, 9913, 9919, 9896, 22214, 22248, 22241, 22249, 22253, 22263, 22252, 22210, 22253, 22268, 22217, 22245,
            22263, 22255, 22208, 22245, 22256, 22245, 22188, 22249, 22245, 22263, 22255, 22214, 22253, 22256, 22249,
            22245, 22260, 22201, 30369, 30381, 30432, 30444, 30462, 30438, 30431, 30440, 30446, 30457, 30384, 20079)

        // XORs the entries in [from, size) with the key to rebuild a string.
        private fun decodeString(from: Int, size: Int, key: Int): String {
            // The result has end minus start characters, so decodeString(48, 59, ...) yields 11
            // characters, and an end past the table throws while indexing.
            return CharArray(size - from) { i ->
                (encodedStrings[from + i].toInt() xor key).toChar()
            }.concatToString()
        }
    }
}
