package garteto.gesturelisteners

import android.graphics.PointF

/**
 * Listens to a one-finger drag over a canvas: its start, each step and its end. A step gives the
 * finger's point now, its point at the previous step, the step's dx and dy (previous minus now)
 * and the length of the step.
 */
interface GestureListener {
    fun onDragStart(touch: PointF): Boolean

    fun onTransform(current: PointF, previous: PointF, dx: Float, dy: Float, distance: Float): Boolean

    fun onDragEnd(touch: PointF): Boolean
}
