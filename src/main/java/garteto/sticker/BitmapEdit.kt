/*
 * Holds one bitmap together with its position index, an optional id, a BeautifyTools value and a
 * Matrix, and exposes the bitmap through BitmapProvider. Equality, hashing and text output are
 * written by hand rather than generated. toString builds its labels from XOR-encoded text pieces
 * kept in the companion object.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.image.BitmapProvider
import garteto.beautifyanalytics.ImageSize

/**
 * Because callback is declared in the body, the generated data-class members would ignore it. The
 * hand-written equals, hashCode and toString here include it.
 */
data class BitmapEdit(val id: Int? = null, val index: Int, override val bitmap: Bitmap, val tools: BeautifyTools, val matrix:Matrix) :
    BitmapProvider {
    /**
     * Callback takes part in both equals and hashCode. Reassigning it after the instance is used
     * as a HashSet element or HashMap key changes the hash and breaks lookups.
     */
    var callback: ImageSize? = null

    /**
     * Fields are compared in the order id, index, bitmap, tools, matrix, callback, and the check
     * returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BitmapEdit) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (index != other.index) {
            return false
        }
        if (bitmap != other.bitmap) {
            return false
        }
        // Tools is compared by reference, so two distinct BeautifyTools instances with equal
        // content make the objects unequal. The hash stays consistent with this, since the same
        // reference always yields the same tools hash.
        if (tools !== other.tools) {
            return false
        }
        if (matrix != other.matrix) {
            return false
        }
        if (callback != other.callback) {
            return false
        }
        return true
    }

    /**
     * Null id and null callback each contribute 0 to the hash.
     */
    override fun hashCode(): Int {
        // 1237 and 1231 are the hash codes of false and true
        val base = ((((id?.hashCode() ?: 0) * 31 + 1237) * 31 + 1231) * 31 + index) * 31
        // Each step adds one field's hash and then multiplies by 31. The callback hash, added
        // last, is therefore not multiplied.
        val withBitmap = (bitmap.hashCode() + base) * 31
        val withTools = (tools.hashCode() + withBitmap) * 31
        val withMatrix = (matrix.hashCode() + withTools) * 31
        return withMatrix + (callback?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Decoded label pieces alternate with the field values. Each decodeString call reads a
        // contiguous slice of encodedStrings, and consecutive slices abut (27–62, 62–105, 105–121
        // and so on), each with its own key.
        return StringBuilder(decodeString(27, 62, 16618)).append(id).append(decodeString(62, 105, 21385)).append(index)
            .append(decodeString(105, 121, 24086)).append(bitmap).append(decodeString(121, 132, 20359)).append(tools)
            .append(decodeString(132, 141, 20822)).append(matrix).append(decodeString(141, 162, 29374)).append(callback)
            .append(decodeString(162, 163, 17177)).toString()
    }

    private companion object {
        // Encoded text pieces used by toString
        private var encodedStrings: ShortArray = shortArrayOf(5282.toShort(), 5311.toShort(), 5284.toShort(),
            5290.toShort(), 5284.toShort(), 5283.toShort(), 5292.toShort(), 5281.toShort(), 5252.toShort(), 5280.toShort(),
            5292.toShort(), 5290.toShort(), 5288.toShort(), 3210.toShort(), 3217.toShort(), 3217.toShort(), 3218.toShort(),
            3242.toShort(), 3207.toShort(), 3214.toShort(), 3227.toShort(), 1888.toShort(), 1900.toShort(), 1913.toShort(),
            1919.toShort(), 1892.toShort(), 1909.toShort(), 16573.toShort(), 16536.toShort(), 16515.toShort(), 16516.toShort(),
            16513.toShort(), 16518.toShort(), 16527.toShort(), 16556.toShort(), 16515.toShort(), 16530.toShort(), 16557.toShort(),
            16536.toShort(), 16523.toShort(), 16538.toShort(), 16514.toShort(), 16570.toShort(), 16523.toShort(),
            16536.toShort(), 16523.toShort(), 16519.toShort(), 16578.toShort(), 16513.toShort(), 16527.toShort(),
            16536.toShort(), 16516.toShort(), 16527.toShort(), 16518.toShort(), 16572.toShort(), 16527.toShort(),
            16536.toShort(), 16537.toShort(), 16515.toShort(), 16517.toShort(), 16516.toShort(), 16599.toShort(),
            21413.toShort(), 21417.toShort(), 21484.toShort(), 21479.toShort(), 21480.toShort(), 21483.toShort(),
            21477.toShort(), 21484.toShort(), 21452.toShort(), 21499.toShort(), 21480.toShort(), 21498.toShort(),
            21484.toShort(), 21428.toShort(), 21487.toShort(), 21480.toShort(), 21477.toShort(), 21498.toShort(),
            21484.toShort(), 21413.toShort(), 21417.toShort(), 21484.toShort(), 21479.toShort(), 21480.toShort(),
            21483.toShort(), 21477.toShort(), 21484.toShort(), 21455.toShort(), 21480.toShort(), 21485.toShort(),
            21484.toShort(), 21428.toShort(), 21501.toShort(), 21499.toShort(), 21500.toShort(), 21484.toShort(),
            21413.toShort(), 21417.toShort(), 21487.toShort(), 21480.toShort(), 21485.toShort(), 21484.toShort(),
            21428.toShort(), 24122.toShort(), 24118.toShort(), 24185.toShort(), 24164.toShort(), 24191.toShort(),
            24177.toShort(), 24191.toShort(), 24184.toShort(), 24183.toShort(), 24186.toShort(), 24159.toShort(),
            24187.toShort(), 24183.toShort(), 24177.toShort(), 24179.toShort(), 24107.toShort(), 20395.toShort(),
            20391.toShort(), 20467.toShort(), 20456.toShort(), 20456.toShort(), 20459.toShort(), 20435.toShort(),
            20478.toShort(), 20471.toShort(), 20450.toShort(), 20410.toShort(), 20858.toShort(), 20854.toShort(),
            20795.toShort(), 20791.toShort(), 20770.toShort(), 20772.toShort(), 20799.toShort(), 20782.toShort(),
            20843.toShort(), 29330.toShort(), 29342.toShort(), 29389.toShort(), 29387.toShort(), 29390.toShort(),
            29390.toShort(), 29393.toShort(), 29388.toShort(), 29386.toShort(), 29403.toShort(), 29402.toShort(),
            29431.toShort(), 29395.toShort(), 29407.toShort(), 29401.toShort(), 29403.toShort(), 29421.toShort(),
            29399.toShort(), 29380.toShort(), 29403.toShort(), 29315.toShort(), 17200.toShort())

        // Decodes encodedStrings[start until end] by XOR with the key
        private fun decodeString(start: Int, end: Int, key: Int):String
        {
            // The output length is end minus start, for example 62 − 27 = 35 characters. When
            // start equals end, the loop range 0..-1 is empty and an empty string is returned.
            val sb= CharArray(end - start)
            for (j in 0 .. (end - start -1))
            {
                // The short is widened to Int before the XOR, and toChar keeps only the low 16
                // bits of the result.
                sb[j]=(encodedStrings[start + j].toInt() xor key).toChar()
            }
            return String(sb)
        }
    }
}
