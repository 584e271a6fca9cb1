/*
 * Holds a list of palette colors, a separate copy of that list, and a name built from a character
 * table.
 */
package garteto.palette

import picsart.colorpickerviews.palette.model.ColorsModel

class ColorPalette(val colors: List<ColorsModel>) {

    /**
     * The ArrayList constructor copies the elements, so changes to this list do not reach colors.
     */
    val colorsCopy: ArrayList<ColorsModel> = ArrayList(colors)

    /**
     * The name takes 34 - 24 = 10 entries of keyTable, from index 24, each XORed with the key.
     */
    var name: String = decodeText(24,34,7379)

    companion object {
        private val keyTable = shortArrayOf(6688,6700,6703,6700,6705,6704,6670,6700,6695,6694,6703,6671,6698,6704,6711,8471,8470,8469,8466,8454,8479,8455,8506,8471,7351,7350,7349,7346,7334,7359,7335,7308,7354,7351,2473,2474,2488,2466,2472,2434,2479,8465,8466,8448,8474,8464,8492,8474,8471)

        // Decodes the characters between from and to by XOR with the key
        private fun decodeText(from: Int, to: Int, key: Int) = String(CharArray(to-from) { (keyTable[from+it].toInt() xor key).toChar() })
    }
}
