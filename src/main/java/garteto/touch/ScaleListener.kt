package garteto.touch

import garteto.geometry2.TouchPoint

/**
 * A canvas layer that takes two-finger scale gestures. The canvas controller keeps the layers
 * that are ScaleListeners and hands each scale step to them.
 */
interface ScaleListener {
    /** One scale step between the two touches; true when the layer used it. */
    fun onScale(first: TouchPoint, second: TouchPoint, scale: Float): Boolean = false
}
