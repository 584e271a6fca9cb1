package garteto.scale

import android.graphics.PointF

/**
 * Listens to a pinch gesture: its start, each transform step with the scale change since the last
 * step, and its end. The points are the current and the starting touch.
 */
interface ScaleListener {
    fun onStart(end: PointF, start: PointF)

    fun onEnd(end: PointF, start: PointF)

    fun onTransform(end: PointF, start: PointF, pinchScaleDelta: Float): Boolean
}
