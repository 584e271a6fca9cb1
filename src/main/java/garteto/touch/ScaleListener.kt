package garteto.touch

import android.graphics.PointF

/**
 * A canvas layer that takes two-finger scale gestures. The canvas controller keeps the layers
 * that are ScaleListeners and hands each scale step to them.
 */
interface ScaleListener {
    /** One scale step between the two touches; true when the layer used it. */
    fun onScale(first: PointF, second: PointF, scale: Float): Boolean = false
}
