/*
 * Wraps an RXVirtualImageARGB8 as a value object: equals, hashCode and toString all use the image
 * and bitmap, and toString builds its text from decoded slices of ENCODED.
 */
package garteto.image

import android.graphics.Bitmap
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

class ImageHolder(val image: RXVirtualImageARGB8) {

    /**
     * Always null, being a val set to null and never assigned elsewhere, so hashCode reduces to 31
     * * image.hashCode().
     */
    val bitmap: Bitmap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageHolder) return false
        if (image != other.image) return false
        if (bitmap != other.bitmap) return false
        return true
    }

    /**
     * Holders that are equal share image and bitmap, so their hashes match as equals requires.
     */
    override fun hashCode(): Int = 31 * image.hashCode() + (bitmap?.hashCode() ?: 0)

    override fun toString(): String =
        "${decode(14, 47, 21621)}$image${decode(47, 62, 19101)}$bitmap${decode(62, 63, 22414)}"

    companion object {
        private val ENCODED = shortArrayOf(
            7526, 7532, 7490, 7549, 7526, 7520, 7521, 7541, 7544, 7517, 7545, 7541, 7539, 7537,
            21562, 21523, 21523, 21529, 21532, 21531, 21520, 21537, 21530, 21530, 21529, 21543, 21520, 21510, 21504,
            21529, 21505, 21597, 21511, 21517, 21539, 21532, 21511, 21505, 21504, 21524, 21529, 21564, 21528, 21524,
            21522, 21520, 21576, 19121, 19133, 19182, 19186, 19176, 19183, 19198, 19192, 19167, 19188, 19177, 19184,
            19196, 19181, 19104, 22439
        )

        // Unmasks ENCODED[start until end] with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each entry in the slice is XORed with key and cut to a 16-bit char, giving end -
            // start characters.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
