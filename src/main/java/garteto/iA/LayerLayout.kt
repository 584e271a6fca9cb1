package garteto.iA

import kotlin.math.pow
import com.google.gson.JsonObject

object LayerLayout {
    private val encoded = shortArrayOf(6022, 6047, 6019, 6018, 6051, 6030, 6022, 6025, 6031, 6040, 7418, 7412,
            7400, 9016, 7228, 1196, 1205, 1193, 1192, 1161, 1188, 1196, 1187, 1189, 1202, 7448, 7439, 7433, 7454,
            909, 914, 910, 916, 905, 916, 914, 915, 3346, 6452, 20, 9577, 475, 395, 407, 406, 396, 475, 414, 411,
            411, 4524, 4542, 4541, 4520, 4526, 4537, 4498, 4542, 4526, 4524, 4513, 4520, 4498, 4543, 4524, 4537,
            4516, 4514, 8655, 8642, 8650, 8652, 8644, 8645, 8650, 8647, 8692, 8664, 8648, 8650, 8647, 8654, 7147,
            7154, 7150, 7151, 7118, 7139, 7147, 7140, 7138, 7157, 1564, 1554, 1550, 3317, 3298, 3319, 3307, 3302,
            3300, 3298, 3299, 3276, 3298, 3326)

    // Text is kept XOR-masked; restores the range [start, end) with the given key
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (encoded[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    /**
     * Divides two inner values in place; a missing property does nothing, a missing inner value
     * throws on !!. Example: 200 with firstScale 2 becomes 100; a zero scale gives infinity or
     * NaN.
     */
    @JvmStatic
    fun scaleElement(params: JsonObject, property: String, firstScale: Float, secondScale: Float) {
        if (params.has(property)) {
            val element = params.get(property)!!.asJsonObject
            val firstKey = decode(13, 14, 9024)
            val firstValue = element.get(firstKey)!!.asFloat
            val secondKey = decode(14, 15, 7237)
            val secondValue = element.get(secondKey)!!.asFloat
            element.addProperty(firstKey, firstValue / firstScale)
            element.addProperty(secondKey, secondValue / secondScale)
        }
    }

    /**
     * Stores the center of the nested element normalized by [width] and [height], together with its
     * size ratio and its diagonal relative to the canvas diagonal, unless that was already done.
     */
    @JvmStatic
    fun centerElement(
            layout: JsonObject,
            width: Float,
            height: Float
    ) {
        val sourceKey = decode(25, 29, 7530)
        val computedKey = decode(29, 37, 1021)
        val firstPositionKey = decode(37, 38, 3434)
        val secondPositionKey = decode(38, 39, 6477)
        val firstSizeKey = decode(39, 40, 99)
        val secondSizeKey = decode(40, 41, 9473)
        val sizeRatioKey = decode(50, 68, 4557)
        val diagonalRatioKey = decode(68, 82, 8619)

        // Only when the source element exists and has not been processed yet
        if (layout.has(sourceKey) && !layout.has(computedKey)) {

            // Inner values are read without null checks, so a missing one throws here.
            val sublayout = layout.get(sourceKey)!!.asJsonObject
            val firstPosition = sublayout.get(firstPositionKey)!!.asFloat
            val secondPosition = sublayout.get(secondPositionKey)!!.asFloat
            val firstSize = sublayout.get(firstSizeKey)!!.asFloat
            val secondSize = sublayout.get(secondSizeKey)!!.asFloat
            // Example: a 300 by 400 element has diagonal 500; on a 600 by 800 canvas, diagonal
            // 1000, the ratio is 0.5.
            val imageDiag = Math.sqrt((firstSize.pow(2) + secondSize.pow(2)).toDouble()).toFloat()
            val canvasDiag = Math.sqrt((width.pow(2) + height.pow(2)).toDouble()).toFloat()

            // Compute new ratios
            val newLayout = JsonObject()
            // Stores the element center as a canvas fraction: position 100, size 300, width 1000
            // gives (150 + 100) / 1000 = 0.25. A zero width or height gives infinity or NaN.
            newLayout.addProperty(firstPositionKey, (firstSize / 2 + firstPosition) / width)
            newLayout.addProperty(secondPositionKey, (secondSize / 2 + secondPosition) / height)
            // Writing computedKey marks the layout as processed, so repeated calls leave it
            // unchanged.
            layout.add(computedKey, newLayout)

            // Size ratio, unless one is already stored
            var sizeRatio: Float
            // Example: sizes 300 and 400 give 0.75; a zero second size gives infinity or NaN.
            val sizeRatioParam = layout.get(sizeRatioKey)
            if (sizeRatioParam != null) {
                sizeRatio = sizeRatioParam.asFloat
            } else {
                sizeRatio = firstSize / secondSize
            }
            layout.addProperty(sizeRatioKey, sizeRatio)

            // Diagonal ratio
            val diagonalRatio = imageDiag / canvasDiag
            layout.addProperty(diagonalRatioKey, diagonalRatio)
        }
    }

    /**
     * When both names exist, the value under newName is kept and the old value is discarded, not
     * merged.
     */
    @JvmStatic
    fun renameLayer(layout: JsonObject, oldName: String, newName: String) {

        // copy the value to the new key unless that key is already taken
        if (layout.has(oldName) && !layout.has(newName)) {
            layout.add(newName, layout.get(oldName))
        }

        // the old key is always dropped
        layout.remove(oldName)
    }
}
