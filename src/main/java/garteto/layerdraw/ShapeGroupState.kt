/*
 * Holds a group of shapes together with its matrix, a width and height, an index that defaults to
 * 0 and a locked flag that defaults to false. Equality and hashing use all six properties. The
 * shapes list compares element by element in order, so both order and each Shape's own equals
 * decide the result. Because index and locked are vars, reassigning them changes the hash code.
 * toString mixes text slices with property values and hands the tail to ModelStringHelpers.
 */
package garteto.layerdraw

import com.beautify.studio.impl.common.entity.MatrixData
import garteto.shapes.Shape
import garteto.text.ModelStringHelpers

class ShapeGroupState(val matrix: MatrixData, val shapes: ArrayList<Shape>, val width: Int, val height: Int, var index: Int = 0, var locked: Boolean = false) : Layer {
    private val encodedStrings = shortArrayOf(506, 502, 483, 485, 510, 495, 467, 502, 483, 502, 2327, 2320, 2322, 2324, 2306, 2366,
            2311, 2324, 2307, 2333, 2320, 2312, 2357, 2320, 2309, 2320, 16385, 16422, 16420, 16418, 16388, 16424, 16425,
            16435, 16424, 16434, 16437, 16387, 16437, 16422, 16432, 16418, 16437, 16387, 16422, 16435, 16422, 16495,
            16426, 16422, 16435, 16437, 16430, 16447, 16387, 16422, 16435, 16422, 16506, 29755, 29751, 29809, 29814,
            29812, 29810, 29796, 29784, 29793, 29810, 29797, 29819, 29814, 29806, 29779, 29814, 29795, 29814, 29738,
            20591, 20579, 20522, 20526, 20514, 20516, 20518, 20500, 20606, 29539, 29551, 29478, 29474, 29486, 29480,
            29482, 29447, 29554, 23197, 23185, 23234, 23252, 23261, 23252, 23250, 23237, 23252, 23253, 23287, 23248,
            23250, 23252, 23288, 23263, 23253, 23252, 23241, 23180, 24201, 24197, 24257, 24268, 24278, 24260, 24263,
            24265, 24256, 24216, 16549)

    // Decodes an XOR-encoded slice of encodedStrings
    private fun decodeString(i: Int, i2: Int, i3: Int): String {
        // The slice runs from i inclusive to i2 exclusive, and each short is XORed with key i3 and
        // narrowed to a char.
        val c = CharArray(i2 - i)
        for (i4 in 0 until i2 - i) {
            c[i4] = (encodedStrings[i + i4].toInt() xor i3).toChar()
        }
        return String(c)
    }

    override fun toString(): String {
        // Builds matrix, shapes and width in sequence, each one preceded by its own slice.
        val builder = StringBuilder(decodeString(26, 59, 16455))
        builder.append(matrix)
        builder.append(decodeString(59, 78, 29719))
        builder.append(shapes)
        builder.append(decodeString(78, 87, 20547))
        builder.append(width)
        builder.append(decodeString(87, 96, 29519))
        // height, index and their two slices are passed together to
        // ModelStringHelpers.appendIntPair.
        ModelStringHelpers.appendIntPair(builder, height, decodeString(96, 116, 23217), index, decodeString(116, 126, 24229))
        // locked and the closing one-character slice go to ModelStringHelpers.appendAndClose,
        // whose result is returned.
        return ModelStringHelpers.appendAndClose(builder, locked, decodeString(126, 127, 16524))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeGroupState) return false

        if (matrix != other.matrix) return false
        // List equality needs the same size and equal elements at every position, so two groups
        // with the same shapes in a different order are not equal.
        if (shapes != other.shapes) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (index != other.index) return false
        if (locked != other.locked) return false

        return true
    }

    /**
     * Folds each property in with the multiplier 31, in the same order equals checks them. locked
     * adds the JVM Boolean hash, 1231 for true or 1237 for false.
     */
    override fun hashCode(): Int {
        var result = matrix.hashCode()
        result = 31 * result + shapes.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + index
        result = 31 * result + locked.hashCode()
        return result
    }
}
