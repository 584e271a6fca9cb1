package garteto.gesturelisteners

import garteto.geometry2.TouchPoint

/**
 * Listens to a one-finger drag over a canvas: its start, each step and its end. A step gives the
 * finger's point now, its point at the previous step, the step's dx and dy (previous minus now)
 * and the length of the step.
 */
interface GestureListener {
    fun onDragStart(touch: TouchPoint): Boolean

    fun onTransform(current: TouchPoint, previous: TouchPoint, dx: Float, dy: Float, distance: Float): Boolean

    fun onDragEnd(touch: TouchPoint): Boolean
}
