/*
 * Pairs an Int id with an image Bitmap, a transform Matrix and BeautifyTools settings, and serves
 * the image through BitmapProvider. callback is the only mutable field. equals checks id first,
 * then image, settings, transform and callback. hashCode folds the same values, with a fixed extra
 * term after id. toString joins the five values with fixed fragments XOR-decoded from a private
 * table.
 */
package garteto.sticker

import android.graphics.Bitmap
import android.graphics.Matrix
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.image.BitmapProvider
import garteto.beautifyanalytics.ImageSize

/**
 * The constructor order is id, image, transform, settings. equals, hashCode and toString use a
 * different order, with settings before transform.
 */
class ImageLayerWithId(val id: Int, val image: Bitmap, val transform: Matrix, val settings: BeautifyTools) : BitmapProvider {

    /**
     * A getter that returns image, so bitmap and image are always the same reference.
     */
    override val bitmap: Bitmap
        get() = image
    /**
     * Mutable after construction and read by equals, hashCode and toString; it is null until a
     * caller assigns it.
     */
    var callback: ImageSize? = null

    companion object {
        /**
         * toString reads indices 27 through 151 in six consecutive slices with separate keys; the
         * last slice is the single value at index 151.
         */
        private val encodedChars = shortArrayOf(
            3907.toShort(),
            3934.toShort(),
            3909.toShort(),
            3915.toShort(),
            3909.toShort(),
            3906.toShort(),
            3917.toShort(),
            3904.toShort(),
            3941.toShort(),
            3905.toShort(),
            3917.toShort(),
            3915.toShort(),
            3913.toShort(),
            7262.toShort(),
            7237.toShort(),
            7237.toShort(),
            7238.toShort(),
            7294.toShort(),
            7251.toShort(),
            7258.toShort(),
            7247.toShort(),
            142.toShort(),
            130.toShort(),
            151.toShort(),
            145.toShort(),
            138.toShort(),
            155.toShort(),
            19099.toShort(),
            19114.toShort(),
            19114.toShort(),
            19131.toShort(),
            19111.toShort(),
            19096.toShort(),
            19111.toShort(),
            19110.toShort(),
            19131.toShort(),
            19114.toShort(),
            19105.toShort(),
            19082.toShort(),
            19127.toShort(),
            19114.toShort(),
            19116.toShort(),
            19130.toShort(),
            19131.toShort(),
            19110.toShort(),
            19104.toShort(),
            19105.toShort(),
            19103.toShort(),
            19118.toShort(),
            19133.toShort(),
            19118.toShort(),
            19106.toShort(),
            19175.toShort(),
            19131.toShort(),
            19114.toShort(),
            19114.toShort(),
            19131.toShort(),
            19111.toShort(),
            19096.toShort(),
            19111.toShort(),
            19110.toShort(),
            19131.toShort(),
            19114.toShort(),
            19105.toShort(),
            19082.toShort(),
            19113.toShort(),
            19113.toShort(),
            19114.toShort(),
            19116.toShort(),
            19131.toShort(),
            19097.toShort(),
            19118.toShort(),
            19107.toShort(),
            19130.toShort(),
            19114.toShort(),
            19186.toShort(),
            16940.toShort(),
            16928.toShort(),
            17005.toShort(),
            16993.toShort(),
            17011.toShort(),
            17003.toShort(),
            16973.toShort(),
            16993.toShort(),
            17016.toShort(),
            16979.toShort(),
            17001.toShort(),
            17018.toShort(),
            16997.toShort(),
            16957.toShort(),
            16945.toShort(),
            16944.toShort(),
            16946.toShort(),
            16948.toShort(),
            16940.toShort(),
            16928.toShort(),
            17007.toShort(),
            17010.toShort(),
            17001.toShort(),
            16999.toShort(),
            17001.toShort(),
            17006.toShort(),
            16993.toShort(),
            17004.toShort(),
            16969.toShort(),
            17005.toShort(),
            16993.toShort(),
            16999.toShort(),
            16997.toShort(),
            16957.toShort(),
            16696.toShort(),
            16692.toShort(),
            16736.toShort(),
            16763.toShort(),
            16763.toShort(),
            16760.toShort(),
            16704.toShort(),
            16749.toShort(),
            16740.toShort(),
            16753.toShort(),
            16681.toShort(),
            19139.toShort(),
            19151.toShort(),
            19074.toShort(),
            19086.toShort(),
            19099.toShort(),
            19101.toShort(),
            19078.toShort(),
            19095.toShort(),
            19154.toShort(),
            20133.toShort(),
            20137.toShort(),
            20218.toShort(),
            20220.toShort(),
            20217.toShort(),
            20217.toShort(),
            20198.toShort(),
            20219.toShort(),
            20221.toShort(),
            20204.toShort(),
            20205.toShort(),
            20160.toShort(),
            20196.toShort(),
            20200.toShort(),
            20206.toShort(),
            20204.toShort(),
            20186.toShort(),
            20192.toShort(),
            20211.toShort(),
            20204.toShort(),
            20148.toShort(),
            22776.toShort()
        )

        // XOR-decodes the slice [start, end) of encodedChars with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // Half-open slice of length end - start; an end equal to start gives an empty string.
            val chars = CharArray(end - start)
            for (i in 0..(end - start - 1)) {
                // toInt widens each short before the XOR with the Int key, and toChar keeps only
                // the low 16 bits of the result.
                chars[i] = (key xor encodedChars[start + i].toInt()).toChar()
            }
            return String(chars)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLayerWithId) return false
        // id is compared first, so layers with different ids return false before any bitmap
        // comparison runs.
        if (id != other.id) return false
        if (image != other.image) return false
        // settings must be the same reference, not merely equal; the other object fields use
        // equals.
        if (settings !== other.settings) return false
        if (transform != other.transform) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from id, then folds in the constant 1024 before image. For example, id 2 gives 2
        // * 31 + 1024 = 1086, and the next step is 1086 * 31 plus the image hash. Overflow wraps
        // without error.
        var result = id
        result = result * 31 + 1024
        result = result * 31 + image.hashCode()
        result = result * 31 + settings.hashCode()
        result = result * 31 + transform.hashCode()
        // A null callback adds 0, which fits two null callbacks being equal.
        result = result * 31 + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Six decoded fragments alternate with id, image, settings, transform and callback. id is
        // appended as a number, the other values through their toString, and a null callback as
        // null.
        return StringBuilder(decodeString(27, 76, 19151)).append(id).append(decodeString(76, 110, 16896)).append(image).append(decodeString(110, 121, 16660)).append(settings).append(decodeString(121, 130, 19183)).append(transform).append(decodeString(130, 151, 20105)).append(callback).append(decodeString(151, 152, 22737)).toString()
    }
}
