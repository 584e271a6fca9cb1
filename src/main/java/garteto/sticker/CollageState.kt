/*
 * Holds one collage snapshot: a list of ItemInfo entries, a bitmap, a Matrix, a list of
 * CurveSource layers and a BeautifyTools settings object, with the bitmap exposed through
 * BitmapProvider. Every constructor value is read-only, and only callback can change after
 * construction. equals and hashCode compare and combine the same six values, including callback,
 * so two instances match only when all six agree. toString builds its text by alternating fixed
 * fragments with each field's string form; the fragments are XOR-decoded on each call from the
 * companion's private table.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.curve.CurveSource
import garteto.image.BitmapProvider
import garteto.beautifyanalytics.ImageSize

/**
 * bitmap is the constructor property that meets BitmapProvider directly, so callers of that
 * interface get this instance's bitmap. items is an ArrayList, so its contents can still change
 * after construction, and equals and hashCode change with them.
 */
class CollageState(val items: ArrayList<ItemInfo>, override val bitmap: Bitmap, val matrix: Matrix, val layers: List<CurveSource>, val settings: BeautifyTools) : BitmapProvider {
    /**
     * Starts null and is the only var field. Because equals and hashCode read it, assigning it
     * after the object is stored in a hash-based collection changes its hash there.
     */
    var callback: ImageSize? = null

    companion object {
        /**
         * Flat table of 16-bit values that is read only through decodeString. toString uses
         * consecutive slices from index 56 onward, each with its own key; the last slice is the
         * single value at index 168.
         */
        private val encodedChars = shortArrayOf(
            1667.toShort(),
            1684.toShort(),
            1693.toShort(),
            1688.toShort(),
            1686.toShort(),
            1689.toShort(),
            1669.toShort(),
            1719.toShort(),
            1680.toShort(),
            1682.toShort(),
            1684.toShort(),
            1697.toShort(),
            1680.toShort(),
            1667.toShort(),
            1680.toShort(),
            1692.toShort(),
            2140.toShort(),
            2113.toShort(),
            2138.toShort(),
            2132.toShort(),
            2138.toShort(),
            2141.toShort(),
            2130.toShort(),
            2143.toShort(),
            2170.toShort(),
            2142.toShort(),
            2130.toShort(),
            2132.toShort(),
            2134.toShort(),
            2712.toShort(),
            2708.toShort(),
            2689.toShort(),
            2695.toShort(),
            2716.toShort(),
            2701.toShort(),
            3906.toShort(),
            3909.toShort(),
            3911.toShort(),
            3905.toShort(),
            3944.toShort(),
            3909.toShort(),
            3914.toShort(),
            3904.toShort(),
            3913.toShort(),
            3909.toShort(),
            3926.toShort(),
            3919.toShort(),
            3927.toShort(),
            2693.toShort(),
            2718.toShort(),
            2718.toShort(),
            2717.toShort(),
            2725.toShort(),
            2696.toShort(),
            2689.toShort(),
            2708.toShort(),
            29576.toShort(),
            29631.toShort(),
            29622.toShort(),
            29619.toShort(),
            29629.toShort(),
            29618.toShort(),
            29614.toShort(),
            29599.toShort(),
            29602.toShort(),
            29631.toShort(),
            29625.toShort(),
            29615.toShort(),
            29614.toShort(),
            29619.toShort(),
            29621.toShort(),
            29620.toShort(),
            29578.toShort(),
            29627.toShort(),
            29608.toShort(),
            29627.toShort(),
            29623.toShort(),
            29682.toShort(),
            29608.toShort(),
            29631.toShort(),
            29622.toShort(),
            29619.toShort(),
            29629.toShort(),
            29618.toShort(),
            29614.toShort(),
            29596.toShort(),
            29627.toShort(),
            29625.toShort(),
            29631.toShort(),
            29578.toShort(),
            29627.toShort(),
            29608.toShort(),
            29627.toShort(),
            29623.toShort(),
            29671.toShort(),
            17229.toShort(),
            17217.toShort(),
            17166.toShort(),
            17171.toShort(),
            17160.toShort(),
            17158.toShort(),
            17160.toShort(),
            17167.toShort(),
            17152.toShort(),
            17165.toShort(),
            17192.toShort(),
            17164.toShort(),
            17152.toShort(),
            17158.toShort(),
            17156.toShort(),
            17244.toShort(),
            23638.toShort(),
            23642.toShort(),
            23575.toShort(),
            23579.toShort(),
            23566.toShort(),
            23560.toShort(),
            23571.toShort(),
            23554.toShort(),
            23623.toShort(),
            20479.toShort(),
            20467.toShort(),
            20405.toShort(),
            20402.toShort(),
            20400.toShort(),
            20406.toShort(),
            20383.toShort(),
            20402.toShort(),
            20413.toShort(),
            20407.toShort(),
            20414.toShort(),
            20402.toShort(),
            20385.toShort(),
            20408.toShort(),
            20384.toShort(),
            20462.toShort(),
            23030.toShort(),
            23034.toShort(),
            22958.toShort(),
            22965.toShort(),
            22965.toShort(),
            22966.toShort(),
            22926.toShort(),
            22947.toShort(),
            22954.toShort(),
            22975.toShort(),
            23015.toShort(),
            17331.toShort(),
            17343.toShort(),
            17388.toShort(),
            17386.toShort(),
            17391.toShort(),
            17391.toShort(),
            17392.toShort(),
            17389.toShort(),
            17387.toShort(),
            17402.toShort(),
            17403.toShort(),
            17366.toShort(),
            17394.toShort(),
            17406.toShort(),
            17400.toShort(),
            17402.toShort(),
            17356.toShort(),
            17398.toShort(),
            17381.toShort(),
            17402.toShort(),
            17314.toShort(),
            19621.toShort()
        )

        // XOR-decodes the slice [start, end) of encodedChars with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The length is end - start, so start must not exceed end and end must not exceed the
            // table size. Equal bounds give an empty array and an empty string.
            val chars = CharArray(end - start)
            for (i in 0..(end - start - 1)) {
                // Each short widens to Int before the XOR. Every value in this table is positive,
                // so no sign bits enter, and toChar keeps the low 16 bits of the result.
                chars[i] = (key xor encodedChars[start + i].toInt()).toChar()
            }
            return String(chars)
        }

    }

    // Not meant to be called; always throws.
    constructor() : this(
        throw NullPointerException(),
        throw NullPointerException(),
        throw NullPointerException(),
        throw NullPointerException(),
        throw NullPointerException()
    )

    /**
     * The reference-identity check returns first. Any object that is not a CollageState, including
     * null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollageState) return false
        // ArrayList equality goes element by element in order and uses ItemInfo.equals, so the
        // same items in a different order are unequal.
        if (items != other.items) return false
        if (bitmap != other.bitmap) return false
        if (matrix != other.matrix) return false
        if (layers != other.layers) return false
        // settings is compared by reference, not with equals, so two distinct BeautifyTools
        // objects make the states unequal even if their contents agree. hashCode uses
        // settings.hashCode(), which stays consistent because identical references give identical
        // hashes.
        if (settings !== other.settings) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals reads, in declaration order, with a multiplier of 31;
        // Int arithmetic wraps on overflow without error. Example: items hash 1 and bitmap hash 2
        // give 1 * 31 + 2 = 33 before matrix is folded in.
        var result = items.hashCode()
        result = result * 31 + bitmap.hashCode()
        result = result * 31 + matrix.hashCode()
        result = result * 31 + layers.hashCode()
        result = result * 31 + settings.hashCode()
        // A null callback adds 0, which fits equals treating two null callbacks as equal.
        result = result * 31 + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Seven decoded fragments alternate with six appended fields. StringBuilder.append uses
        // each field's toString, and a null callback is written as null. Each decodeString call
        // builds a new string, so nothing is cached between calls.
        return StringBuilder(decodeString(56, 95, 29658)).append(items).append(decodeString(95, 111, 17249)).append(bitmap).append(decodeString(111, 120, 23674)).append(matrix).append(decodeString(120, 136, 20435)).append(layers).append(decodeString(136, 147, 23002)).append(settings).append(decodeString(147, 168, 17311)).append(callback).append(decodeString(168, 169, 19596)).toString()
    }
}
