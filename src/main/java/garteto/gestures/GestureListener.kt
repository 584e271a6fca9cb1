package garteto.gestures

import android.graphics.PointF

/**
 * A canvas layer that takes one-finger gestures: a finger down, each scroll step (the point now,
 * the point where it started, the step's dx and dy, and how far to move in pixels), a fling's
 * start and end, a move of the canvas under two fingers, and the finger lifted. Each returns true
 * when the layer used the touch.
 */
interface GestureListener {
    fun onDown(point: PointF): Boolean

    fun onScroll(point: PointF, initial: PointF, deltaX: Float, deltaY: Float, multiplier: Float): Boolean

    fun onFlingStart(initial: PointF, effective: PointF)

    fun onFlingEnd(initial: PointF, effective: PointF)

    fun onMove(focusX: PointF, focusY: PointF, scaleFactor: Float): Boolean

    fun onUp(point: PointF): Boolean
}
