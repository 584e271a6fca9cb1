package garteto.gesture

import android.graphics.PointF

/**
 * A canvas layer that takes one-finger touches: the finger down, each move (from the previous
 * point to the new one, with the finger's velocity and a pressure factor) and the finger lifted.
 * Each returns true when the layer used the touch.
 */
interface GestureListener {
    fun onDown(point: PointF): Boolean

    fun onMove(from: PointF, to: PointF, velX: Float, velY: Float, kFactor: Float): Boolean

    fun onUp(point: PointF): Boolean
}
