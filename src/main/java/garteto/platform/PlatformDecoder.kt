package garteto.platform

import android.graphics.Bitmap
import com.facebook.imagepipeline.image.EncodedImage
import garteto.references.SharedReference

/**
 * Decodes encoded images to bitmaps with the platform's decoder.
 */
interface PlatformDecoder {
    /** The whole image as a bitmap of [config]. */
    fun decode(encodedImage: EncodedImage, config: Bitmap.Config): SharedReference

    /** The first [length] bytes of a JPEG, which may be partly loaded, as a bitmap of [config]. */
    fun decodeJpeg(encodedImage: EncodedImage, config: Bitmap.Config, length: Int): SharedReference
}
