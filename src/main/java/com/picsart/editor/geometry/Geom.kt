package com.picsart.editor.geometry

import android.graphics.PointF

/**
 * Plane geometry helpers of the editor canvas.
 */
object Geom {

    /**
     * The value fraction of the way from start to end: 0 gives start, 1 gives end.
     */
    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction

    /**
     * Euclidean distance between two points.
     */
    @JvmStatic
    fun distance(first: PointF, second: PointF): Float =
        Math.hypot((second.x - first.x).toDouble(), (second.y - first.y).toDouble()).toFloat()
}
