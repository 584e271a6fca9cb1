/*
 * Wraps one image Bitmap with its BeautifyTools settings and a transform Matrix, and serves the
 * image through BitmapProvider's bitmap property. The only mutable field, callback, is set after
 * construction and takes part in equality. equals and hashCode cover image, settings, transform
 * and callback in that order. toString interleaves fixed fragments, XOR-decoded from a private
 * table, with those four values.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.image.BitmapProvider
import garteto.beautifyanalytics.ImageSize

class ImageLayer(val image: Bitmap, val settings: BeautifyTools, val transform: Matrix) : BitmapProvider {
    /**
     * This is a getter, not a stored copy: bitmap returns the image property every time it is
     * read.
     */
    override val bitmap: Bitmap
        get() = image
    /**
     * callback is not a constructor parameter, so two layers built from equal arguments stay
     * unequal until their callbacks match.
     */
    var callback: ImageSize? = null

    companion object {
        /**
         * toString reads indices 27 through 106 in five consecutive slices, each with its own key;
         * the final slice is the lone value at index 106.
         */
        private val encodedChars = shortArrayOf(
            3080.toShort(),
            3093.toShort(),
            3086.toShort(),
            3072.toShort(),
            3086.toShort(),
            3081.toShort(),
            3078.toShort(),
            3083.toShort(),
            3118.toShort(),
            3082.toShort(),
            3078.toShort(),
            3072.toShort(),
            3074.toShort(),
            4945.toShort(),
            4938.toShort(),
            4938.toShort(),
            4937.toShort(),
            4977.toShort(),
            4956.toShort(),
            4949.toShort(),
            4928.toShort(),
            8405.toShort(),
            8409.toShort(),
            8396.toShort(),
            8394.toShort(),
            8401.toShort(),
            8384.toShort(),
            29030.toShort(),
            29021.toShort(),
            29018.toShort(),
            28999.toShort(),
            29027.toShort(),
            29010.toShort(),
            28993.toShort(),
            29010.toShort(),
            29022.toShort(),
            29046.toShort(),
            29003.toShort(),
            29014.toShort(),
            29008.toShort(),
            28998.toShort(),
            28999.toShort(),
            29018.toShort(),
            29020.toShort(),
            29021.toShort(),
            29027.toShort(),
            29010.toShort(),
            28993.toShort(),
            29010.toShort(),
            29022.toShort(),
            28955.toShort(),
            29020.toShort(),
            28993.toShort(),
            29018.toShort(),
            29012.toShort(),
            29018.toShort(),
            29021.toShort(),
            29010.toShort(),
            29023.toShort(),
            29050.toShort(),
            29022.toShort(),
            29010.toShort(),
            29012.toShort(),
            29014.toShort(),
            28942.toShort(),
            21388.toShort(),
            21376.toShort(),
            21460.toShort(),
            21455.toShort(),
            21455.toShort(),
            21452.toShort(),
            21492.toShort(),
            21465.toShort(),
            21456.toShort(),
            21445.toShort(),
            21405.toShort(),
            22895.toShort(),
            22883.toShort(),
            22830.toShort(),
            22818.toShort(),
            22839.toShort(),
            22833.toShort(),
            22826.toShort(),
            22843.toShort(),
            22910.toShort(),
            23919.toShort(),
            23907.toShort(),
            23856.toShort(),
            23862.toShort(),
            23859.toShort(),
            23859.toShort(),
            23852.toShort(),
            23857.toShort(),
            23863.toShort(),
            23846.toShort(),
            23847.toShort(),
            23818.toShort(),
            23854.toShort(),
            23842.toShort(),
            23844.toShort(),
            23846.toShort(),
            23824.toShort(),
            23850.toShort(),
            23865.toShort(),
            23846.toShort(),
            23934.toShort(),
            16468.toShort()
        )

        // XOR-decodes the slice [start, end) of encodedChars with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The slice is half-open. An end below start throws when the array is allocated, and
            // an end past the table throws inside the loop.
            val chars = CharArray(end - start)
            for (i in 0..(end - start - 1)) {
                // Example: the slice 106..107 gives a one-character string, made from the value at
                // index 106 XORed with key 16509 and cut to 16 bits.
                chars[i] = (key xor encodedChars[start + i].toInt()).toChar()
            }
            return String(chars)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLayer) return false
        if (image != other.image) return false
        // settings is compared by reference, unlike the equals-based checks on the other fields.
        // The settings hash used in hashCode is consistent with this check.
        if (settings !== other.settings) return false
        if (transform != other.transform) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds image, settings, transform, then callback with a multiplier of 31. For example,
        // hashes 5 and 7 give 5 * 31 + 7 = 162 before transform is added.
        var result = image.hashCode()
        result = result * 31 + settings.hashCode()
        result = result * 31 + transform.hashCode()
        // A null callback counts as 0.
        result = result * 31 + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Five decoded fragments surround the four values, and StringBuilder writes a null
        // callback as null.
        return StringBuilder(decodeString(27, 65, 28979)).append(image).append(decodeString(65, 76, 21408)).append(settings).append(decodeString(76, 85, 22851)).append(transform).append(decodeString(85, 106, 23875)).append(callback).append(decodeString(106, 107, 16509)).toString()
    }
}
