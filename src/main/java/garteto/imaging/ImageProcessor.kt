package garteto.imaging

import android.graphics.Bitmap
import android.graphics.Canvas

object ImageProcessor {
    /**
     * Composes the effect over the original where the brush mask is painted, through the
     * renderer (effect, mask, original, canvas); draws nothing until all three bitmaps are set.
     */
    @JvmStatic
    fun render(effect: Bitmap?, mask: Bitmap?, original: Bitmap?, canvas: Canvas, renderer: (Bitmap, Bitmap, Bitmap, Canvas) -> Unit) {
        if (effect != null && mask != null && original != null) {
            renderer(effect, mask, original, canvas)
        }
    }

    /** Hands [bitmap] and the view it goes to on to [block]; does nothing while either is missing. */
    @JvmStatic
    fun <T> process(bitmap: Bitmap?, target: T?, block: (Bitmap, T) -> Unit) {
        if (bitmap != null && target != null) {
            block(bitmap, target)
        }
    }
}
