package garteto.bodyenhancement

import android.graphics.PointF
import android.graphics.RectF

// Computes the axis-aligned bounding rectangle of a list of points.
object PointBounds {

    /** Returns the bounding rectangle enclosing all [points], starting from an inverted
     *  (`left/top = MAX_VALUE`, `right/bottom = -MAX_VALUE`) RectF so the first point
     *  always expands every edge. */
    @JvmStatic
    fun boundingRect(points: List<PointF>): RectF {
        // An empty list returns the inverted rect unchanged, with left greater than right and top
        // greater than bottom.
        return RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE).also {
            points.forEach { point ->
                it.left = Math.min(it.left, point.x)
                it.top = Math.min(it.top, point.y)
                it.right = Math.max(it.right, point.x)
                it.bottom = Math.max(it.bottom, point.y)
            }
        }
    }
}
