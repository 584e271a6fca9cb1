package garteto.curve

import android.graphics.PointF
import android.graphics.Rect

/**
 * A face that a tool works on; [sequence] is its rectangle on the screen ([bounds], as the relight reads it), with its
 * landmarks and the contour around it, when the face detection found them.
 */
class CurveSource(val sequence: Rect, val landmarks: List<PointF>? = null, val contour: List<PointF>? = null) {
    val bounds: Rect
        get() = sequence
}
