package garteto.layerdraw

import android.graphics.Bitmap
import com.beautify.studio.impl.common.DrawType

/**
 * Follows a brush stroke on a canvas layer: the stroke's start and end, each redraw of the layer's
 * bitmap (in preview while the finger still moves), and the draw type of a finished stroke.
 */
interface StrokeListener {
    /** The layer's bitmap was redrawn; isPreview is true while the stroke is still going on. */
    fun onBitmapChanged(bitmap: Bitmap, isPreview: Boolean)

    /** A stroke of the draw type was finished. */
    fun onDrawTypeChanged(type: DrawType)

    fun onStrokeStart() {
    }

    fun onStrokeEnd() {
    }

    /** The stroke redrew the bitmap; finished is true for the redraw when the finger lifts. */
    fun onStrokeUpdated(bitmap: Bitmap, finished: Boolean) {
        onBitmapChanged(bitmap, !finished)
    }

    fun onStrokeFinished(type: DrawType) {
        onDrawTypeChanged(type)
    }
}
