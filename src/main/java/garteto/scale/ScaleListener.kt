package garteto.scale

import garteto.geometry2.TouchPoint

/**
 * Listens to a pinch gesture: its start, each transform step with the scale change since the last
 * step, and its end. The points are the current and the starting touch.
 */
interface ScaleListener {
    fun onStart(end: TouchPoint, start: TouchPoint)

    fun onEnd(end: TouchPoint, start: TouchPoint)

    fun onTransform(end: TouchPoint, start: TouchPoint, pinchScaleDelta: Float): Boolean
}
