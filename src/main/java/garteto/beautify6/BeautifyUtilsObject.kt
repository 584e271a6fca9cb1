package garteto.beautify6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * The beautify helpers that the brush observers call as BeautifyUtilsKt's statics.
 */
object BeautifyUtilsKt {
    /** Draws source over target, from their top left corners. */
    @JvmStatic
    fun drawBitmap(target: Bitmap, source: Bitmap) {
        Canvas(target).drawBitmap(source, 0f, 0f, null)
    }

    /** Shows message in a toast for duration milliseconds. */
    @JvmStatic
    fun showToast(context: Context, duration: Int, message: String) {
        context.showToast(duration, message)
    }

    /** The value fraction of the way from start to end: 0 gives start, 1 gives end. */
    @JvmStatic
    fun lerp(fraction: Float, start: Float, end: Float): Float = garteto.math.lerp(fraction, start, end)
}
