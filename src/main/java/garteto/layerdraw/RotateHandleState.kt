/*
 * Holds the rotate handle's data: the layer matrix, the bounds the handle orbits, the handle's
 * center and a hidden flag. The drawer updates the center Point in place while dragging, so the
 * hash code changes as the handle moves. Equality covers all four properties. toString builds its
 * text from slices of a stored code table.
 */
package garteto.layerdraw

import android.graphics.Point
import android.graphics.Rect
import com.beautify.studio.impl.common.entity.MatrixData

/**
 * Layer state for the rotate handle.
 */
class RotateHandleState(val matrix: MatrixData, var bounds: Rect, var center: Point) : Layer {
    private val encodedStrings = shortArrayOf(3776, 3788, 3801, 3807, 3780, 3797, 3817, 3788, 3801, 3788, 5504, 5511, 5509, 5507,
            5556, 5507, 5509, 5522, 4560, 4559, 4553, 4558, 4564, 30315, 30274, 30274, 30279, 30302, 30301, 30283,
            30317, 30299, 30300, 30301, 30273, 30300, 30314, 30300, 30287, 30297, 30283, 30300, 30314, 30287, 30298,
            30287, 30214, 30275, 30287, 30298, 30300, 30279, 30294, 30314, 30287, 30298, 30287, 30227, 21621, 21625,
            21567, 21560, 21562, 21564, 21515, 21564, 21562, 21549, 21604, 18082, 18094, 18174, 18145, 18151, 18144,
            18170, 18099, 18642, 18654, 18586, 18583, 18573, 18591, 18588, 18578, 18587, 18627, 21351)

    /**
     * When true, the drawer returns from draw without painting anything; the default is false.
     */
    var hidden: Boolean = false

    // Decodes an XOR-encoded slice of encodedStrings
    private fun decodeString(i: Int, i2: Int, i3: Int): String {
        // Reads i2 − i shorts starting at index i, and XORs each one with the key i3 to get a
        // char.
        val c = CharArray(i2 - i)
        for (i4 in 0 until i2 - i) {
            c[i4] = (encodedStrings[i + i4].toInt() xor i3).toChar()
        }
        return String(c)
    }

    override fun toString(): String {
        // Puts a text slice before each property, in the order matrix, bounds, center, hidden, and
        // closes with a one-character slice.
        return StringBuilder(decodeString(23, 58, 30254)).append(matrix).append(decodeString(58, 69, 21593)).append(bounds).append(decodeString(69, 77, 18062)).append(center).append(decodeString(77, 87, 18686)).append(hidden).append(decodeString(87, 88, 21326)).toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RotateHandleState) return false

        if (matrix != other.matrix) return false
        if (bounds != other.bounds) return false
        if (center != other.center) return false
        // This is equivalent to returning hidden == other.hidden.
        return if (hidden != other.hidden) false else true
    }

    override fun hashCode(): Int {
        var result = matrix.hashCode()
        result = 31 * result + bounds.hashCode()
        result = 31 * result + center.hashCode()
        result = 31 * result + hidden.hashCode()
        return result
    }
}
