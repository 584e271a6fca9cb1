/*
 * Mutable per-gesture snapshot of offsets, endpoints and pinch scale, zero by default.
 */
package garteto.transform

import android.graphics.PointF

data class TransformState(
    var dx: Float = 0.0f,
    var dy: Float = 0.0f,
    var start: PointF = PointF(0.0f, 0.0f),
    var end: PointF = PointF(0.0f, 0.0f),
    var scale: Float = 0.0f
)
