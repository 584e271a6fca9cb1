package garteto.image

import android.graphics.Bitmap
import garteto.references.SharedReference

/**
 * A decoded still image: its bitmap, the quality it reached, and how it is turned (its rotation angle and
 * EXIF orientation). It holds a reference of its own to the bitmap, so the decoder may close the one it
 * made it from.
 */
class StaticBitmapImage(
    reference: SharedReference,
    @JvmField val quality: ResultSink,
    @JvmField val rotationAngle: Int,
    @JvmField val exifOrientation: Int
) : DecodedImage() {
    @JvmField
    val reference: SharedReference = reference.cloneReference()

    val bitmap: Bitmap
        get() = reference.bitmap
}
