package garteto.gesture

import garteto.geometry2.TouchPoint

/**
 * A canvas layer that takes one-finger touches: the finger down, each move (from the previous
 * point to the new one, with the finger's velocity and a pressure factor) and the finger lifted.
 * Each returns true when the layer used the touch.
 */
interface GestureListener {
    fun onDown(point: TouchPoint): Boolean

    fun onMove(from: TouchPoint, to: TouchPoint, velX: Float, velY: Float, kFactor: Float): Boolean

    fun onUp(point: TouchPoint): Boolean
}
