/*
 * Holds an optional overlay Bitmap, a required base Bitmap, BeautifyTools settings and a transform
 * Matrix, and serves base, not overlay, through BitmapProvider. callback is the only var field.
 * equals and hashCode cover overlay, base, settings, transform and callback in that order. A null
 * overlay or callback matches another null and hashes to 0. toString joins the five values with
 * fixed fragments XOR-decoded from a private table.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.image.BitmapProvider
import garteto.beautifyanalytics.ImageSize

class OverlayLayer(val overlay: Bitmap?, val base: Bitmap, val settings: BeautifyTools, val transform: Matrix) : BitmapProvider {
    /**
     * Always returns the base bitmap; the overlay can be reached only through the overlay
     * property.
     */
    override val bitmap: Bitmap
        get() = base
    /**
     * Mutable and part of equals and hashCode, so assigning it after the layer is used as a hash
     * key changes its hash.
     */
    var callback: ImageSize? = null

    companion object {
        /**
         * toString reads indices 27 through 117 in six consecutive slices with distinct keys; the
         * final slice is the lone value at index 117.
         */
        private val encodedChars = shortArrayOf(
            3169.toShort(),
            3196.toShort(),
            3175.toShort(),
            3177.toShort(),
            3175.toShort(),
            3168.toShort(),
            3183.toShort(),
            3170.toShort(),
            3143.toShort(),
            3171.toShort(),
            3183.toShort(),
            3177.toShort(),
            3179.toShort(),
            3894.toShort(),
            3885.toShort(),
            3885.toShort(),
            3886.toShort(),
            3862.toShort(),
            3899.toShort(),
            3890.toShort(),
            3879.toShort(),
            7543.toShort(),
            7547.toShort(),
            7534.toShort(),
            7528.toShort(),
            7539.toShort(),
            7522.toShort(),
            22364.toShort(),
            22379.toShort(),
            22397.toShort(),
            22374.toShort(),
            22383.toShort(),
            22398.toShort(),
            22379.toShort(),
            22347.toShort(),
            22390.toShort(),
            22379.toShort(),
            22381.toShort(),
            22395.toShort(),
            22394.toShort(),
            22375.toShort(),
            22369.toShort(),
            22368.toShort(),
            22366.toShort(),
            22383.toShort(),
            22396.toShort(),
            22383.toShort(),
            22371.toShort(),
            22310.toShort(),
            22371.toShort(),
            22383.toShort(),
            22397.toShort(),
            22373.toShort(),
            22348.toShort(),
            22375.toShort(),
            22394.toShort(),
            22371.toShort(),
            22383.toShort(),
            22398.toShort(),
            22323.toShort(),
            19411.toShort(),
            19423.toShort(),
            19344.toShort(),
            19341.toShort(),
            19350.toShort(),
            19352.toShort(),
            19350.toShort(),
            19345.toShort(),
            19358.toShort(),
            19347.toShort(),
            19382.toShort(),
            19346.toShort(),
            19358.toShort(),
            19352.toShort(),
            19354.toShort(),
            19394.toShort(),
            18171.toShort(),
            18167.toShort(),
            18083.toShort(),
            18104.toShort(),
            18104.toShort(),
            18107.toShort(),
            18051.toShort(),
            18094.toShort(),
            18087.toShort(),
            18098.toShort(),
            18154.toShort(),
            16508.toShort(),
            16496.toShort(),
            16445.toShort(),
            16433.toShort(),
            16420.toShort(),
            16418.toShort(),
            16441.toShort(),
            16424.toShort(),
            16493.toShort(),
            17671.toShort(),
            17675.toShort(),
            17752.toShort(),
            17758.toShort(),
            17755.toShort(),
            17755.toShort(),
            17732.toShort(),
            17753.toShort(),
            17759.toShort(),
            17742.toShort(),
            17743.toShort(),
            17762.toShort(),
            17734.toShort(),
            17738.toShort(),
            17740.toShort(),
            17742.toShort(),
            17784.toShort(),
            17730.toShort(),
            17745.toShort(),
            17742.toShort(),
            17686.toShort(),
            22422.toShort()
        )

        // XOR-decodes the slice [start, end) of encodedChars with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // Allocates end - start characters; equal bounds give an empty string.
            val chars = CharArray(end - start)
            for (i in 0..(end - start - 1)) {
                // Each short widens to Int, is XORed with the key, and is cut back to 16 bits by
                // toChar.
                chars[i] = (key xor encodedChars[start + i].toInt()).toChar()
            }
            return String(chars)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlayLayer) return false
        // Two layers with null overlays pass this check. One null and one non-null overlay fail
        // it, because != on nullable types handles null on either side.
        if (overlay != other.overlay) return false
        if (base != other.base) return false
        // settings is matched by reference, so only the same BeautifyTools object counts as equal.
        if (settings !== other.settings) return false
        if (transform != other.transform) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        // A null overlay starts the hash at 0; otherwise the overlay's hash seeds the fold. For
        // example, a null overlay and base hash 9 give 0 * 31 + 9 = 9.
        var result = overlay?.hashCode() ?: 0
        result = result * 31 + base.hashCode()
        result = result * 31 + settings.hashCode()
        result = result * 31 + transform.hashCode()
        result = result * 31 + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Five decoded fragments alternate with overlay, base, settings, transform and callback; a
        // null overlay or callback is appended as null.
        return StringBuilder(decodeString(27, 60, 22286)).append(overlay).append(decodeString(60, 76, 19455)).append(base).append(decodeString(76, 87, 18135)).append(settings).append(decodeString(87, 96, 16464)).append(transform).append(decodeString(96, 117, 17707)).append(callback).append(decodeString(117, 118, 22463)).toString()
    }
}
