package garteto.gestures

import garteto.geometry2.TouchPoint

/**
 * A canvas layer that takes one-finger gestures: a finger down, each scroll step (the point now,
 * the point where it started, the step's dx and dy, and how far to move in pixels), a fling's
 * start and end, a move of the canvas under two fingers, and the finger lifted. Each returns true
 * when the layer used the touch.
 */
interface GestureListener {
    fun onDown(point: TouchPoint): Boolean

    fun onScroll(point: TouchPoint, initial: TouchPoint, deltaX: Float, deltaY: Float, multiplier: Float): Boolean

    fun onFlingStart(initial: TouchPoint, effective: TouchPoint)

    fun onFlingEnd(initial: TouchPoint, effective: TouchPoint)

    fun onMove(focusX: TouchPoint, focusY: TouchPoint, scaleFactor: Float): Boolean

    fun onUp(point: TouchPoint): Boolean
}
