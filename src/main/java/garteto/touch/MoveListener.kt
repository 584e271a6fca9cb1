package garteto.touch

import android.graphics.PointF

/**
 * A canvas layer that follows the finger: the canvas controller keeps the layers that are
 * MoveListeners and hands each touch point (in image coordinates) to them.
 */
interface MoveListener {
    fun handleTouch(point: PointF)
}
