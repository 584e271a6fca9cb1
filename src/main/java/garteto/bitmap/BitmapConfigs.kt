package garteto.bitmap

import android.graphics.Bitmap

/**
 * Scales bitmaps to a target size, with filtering.
 */
object BitmapConfigs {
    @JvmStatic
    fun resize(width: Int, height: Int, bitmap: Bitmap): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

    @JvmStatic
    fun createScaled(width: Int, height: Int, bitmap: Bitmap): Bitmap = resize(width, height, bitmap)

    @JvmStatic
    fun scaleBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap = resize(width, height, bitmap)
}
