/*
 * Pairs an optional bitmap with an optional matrix as a value type whose toString wraps both
 * values between three fixed labels rebuilt from the companion's short table.
 */
package garteto.S4

import android.graphics.Bitmap
import android.graphics.Matrix

data class BitmapTransform(val bitmap: Bitmap?, val matrix: Matrix?) {
    override fun toString() =
        StringBuilder(decodeString(0, 26, 20130)).append(bitmap).append(decodeString(26, 35, 30688)).append(matrix)
            .append(decodeString(35, 36, 29601)).toString()

    companion object {
        private val encodedStrings = shortArrayOf(20195, 20171, 20202, 20173, 20174, 20166, 20167, 20176, 20208, 20167, 20177, 20183, 20174, 20182, 20198, 20163, 20182, 20163, 20106, 20176, 20167, 20177, 20183, 20174, 20182, 20127, 30668, 30656, 30605, 30593, 30612, 30610, 30601, 30616, 30685, 29576)

        // Rebuilds a label by XOR-ing table entries from start up to but not including end with
        // key, so decodeString(26, 35, 30688) yields nine characters.
        private fun decodeString(start: Int, end: Int, key: Int) =
            CharArray(end - start) { i -> (encodedStrings[start + i].toInt() xor key).toChar() }.concatToString()
    }
}
