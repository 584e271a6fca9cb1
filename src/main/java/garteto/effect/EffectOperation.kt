/*
 * Models the kinds of operation an effect step can be as a sealed set of subtypes, so a when over
 * EffectOperation can be exhaustive without an else branch. Identity is a singleton with no data,
 * and PathSource carries a path and a flag as a plain class. The other five subtypes are data
 * classes whose equality, hashCode and copy come from their fields. Each data subtype keeps its
 * own private key table and decrypt helper, and its toString joins decoded slices around its field
 * values.
 */
package garteto.effect

import android.graphics.Matrix
import android.graphics.Rect
import kotlin.ranges.IntRange

sealed class EffectOperation {
    /**
     * There is a single shared instance, so both == and is checks identify it.
     */
    object Identity : EffectOperation()
    /**
     * Not a data class, so two PathSource objects with equal fields are not equal, and toString
     * falls back to the default class-name-and-hash form.
     */
    class PathSource(val path: String, val enabled: Boolean) : EffectOperation()
    data class TextOperation(val text: String) : EffectOperation() {
        /**
         * Joins a 28-character prefix (indices 7–34), the text, and one character from index 35.
         */
        override fun toString() = decrypt(7, 35, 23160) + text + decrypt(35, 36, 17149)

        private companion object {
            val keys: ShortArray = shortArrayOf(4308, 4316, 4298, 4298, 4312, 4318, 4316, 23094, 23063, 23052, 23057, 23070, 23057, 23067, 23065, 23052, 23057, 23063, 23062, 23093, 23069, 23051, 23051, 23065, 23071, 23069, 23120, 23061, 23069, 23051, 23051, 23065, 23071, 23069, 23109, 17108)

            // Decodes the characters keys[start until end], each XOR-ed with key.
            fun decrypt(start: Int, end: Int, key: Int): String {
                // Private to this subtype's companion, so each subtype decodes only its own table
                // with its own keys.
                return (start until end).map {
                    (keys[it].toInt() xor key).toChar()
                }.toCharArray().let { String(it) }
            }
        }
    }
    data class NamedOperation(val name: String) : EffectOperation() {
         /**
          * Joins a 58-character prefix (indices 28–85), the name, and one character from index 86.
          */
         override fun toString() = decrypt(28, 86, 22230) + name + decrypt(86, 87, 18305)

        private companion object {
            val keys: ShortArray = shortArrayOf(6737, 6739, 6724, 6743, 6728, 6734, 6740, 6738, 6752, 6743, 6720, 6728, 6733, 6720, 6723, 6733, 6724, 6769, 6720, 6739, 6720, 6732, 6724, 6741, 6724, 6739, 6760, 6725, 22149, 22195, 22202, 22195, 22197, 22178, 22195, 22194, 22150, 22199, 22180, 22199, 22203, 22195, 22178, 22195, 22180, 22147, 22200, 22199, 22176, 22199, 22207, 22202, 22199, 22196, 22202, 22195, 22270, 22182, 22180, 22195, 22176, 22207, 22201, 22179, 22181, 22167, 22176, 22199, 22207, 22202, 22199, 22196, 22202, 22195, 22150, 22199, 22180, 22199, 22203, 22195, 22178, 22195, 22180, 22175, 22194, 22251, 18344)

            // Decodes the characters keys[start until end], each XOR-ed with key.
            fun decrypt(start: Int, end: Int, key: Int): String {
                return (start until end).map {
                    (keys[it].toInt() xor key).toChar()
                }.toCharArray().let { String(it) }
            }
        }
    }
    data class RangeOperation(val range: IntRange) : EffectOperation() {
         /**
          * The range prints through IntRange.toString, for example 1..5 for IntRange(1, 5),
          * between a 35-character prefix (14–48) and one character from index 49.
          */
         override fun toString() = decrypt(14, 49, 21279) + range + decrypt(49, 50, 23534)

        private companion object {
            val keys: ShortArray = shortArrayOf(7126, 7105, 7126, 7134, 7131, 7126, 7125, 7131, 7122, 7141, 7126, 7129, 7120, 7122, 21335, 21370, 21366, 21368, 21367, 21355, 21327, 21360, 21352, 21370, 21357, 21327, 21357, 21360, 21368, 21357, 21370, 21356, 21356, 21303, 21374, 21353, 21374, 21366, 21363, 21374, 21373, 21363, 21370, 21325, 21374, 21361, 21368, 21370, 21282, 23495)

            // Decodes the characters keys[start until end], each XOR-ed with key.
            fun decrypt(start: Int, end: Int, key: Int): String {
                return (start until end).map {
                    (keys[it].toInt() xor key).toChar()
                }.toCharArray().let { String(it) }
            }
        }
    }
    /**
     * The Rect is held by reference and is mutable, so changing the passed Rect later also changes
     * this operation's bounds, its equality and its hashCode.
     */
    data class CropOperation(val margin: Int, val bounds: Rect) : EffectOperation() {
         /**
          * Uses three slices around margin and bounds: 19 characters (4–22), 7 characters (23–29)
          * and one character (30).
          */
         override fun toString() = decrypt(4, 23, 28842) + margin + decrypt(23, 30, 19948) + bounds + decrypt(30, 31, 21109)

        private companion object {
            val keys: ShortArray = shortArrayOf(2778, 2765, 2763, 2780, 28912, 28869, 28869, 28871, 28926, 28869, 28922, 28879, 28888, 28889, 28869, 28868, 28802, 28867, 28868, 28878, 28879, 28882, 28823, 19904, 19916, 19870, 19849, 19855, 19864, 19921, 21084)

            // Decodes the characters keys[start until end], each XOR-ed with key.
            fun decrypt(start: Int, end: Int, key: Int): String {
                return (start until end).map {
                    (keys[it].toInt() xor key).toChar()
                }.toCharArray().let { String(it) }
            }
        }
    }
    /**
     * The Matrix is also mutable and held by reference, so later changes to it show up in equals,
     * hashCode and toString.
     */
    data class MatrixOperation(val matrix: Matrix, val offset: Int) : EffectOperation() {
        /**
         * Joins a 21-character prefix (6–26), the matrix, 9 characters (27–35), the offset, and
         * one character from index 36.
         */
        override fun toString() = decrypt(6, 27, 23627) + matrix + decrypt(27, 36, 17539) + offset + decrypt(36, 37, 29652)

        private companion object {
            val keys: ShortArray = shortArrayOf(8067, 8079, 8090, 8092, 8071, 8086, 23558, 23594, 23615, 23609, 23586, 23603, 23582, 23611, 23599, 23594, 23615, 23598, 23599, 23651, 23590, 23594, 23615, 23609, 23586, 23603, 23670, 17583, 17571, 17643, 17638, 17642, 17636, 17643, 17655, 17598, 29693)

            // Decodes the characters keys[start until end], each XOR-ed with key.
            fun decrypt(start: Int, end: Int, key: Int): String {
                return (start until end).map {
                    (keys[it].toInt() xor key).toChar()
                }.toCharArray().let { String(it) }
            }
        }
    }
}
