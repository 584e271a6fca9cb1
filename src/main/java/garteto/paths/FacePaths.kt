package garteto.paths

import android.graphics.Path
import android.graphics.PointF
import garteto.curve.CurveSource

/** The paths of a detected face. */
object FacePaths {
    /** The closed path through the face's contour. */
    @JvmStatic
    fun outerContour(face: CurveSource): Path = closedPath(face.contour.orEmpty())

    /** The closed path through the face's landmarks. */
    @JvmStatic
    fun innerContour(face: CurveSource): Path = closedPath(face.landmarks.orEmpty())

    private fun closedPath(points: List<PointF>): Path {
        val path = Path()
        points.forEachIndexed { i, point -> if (i == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y) }
        if (points.isNotEmpty()) path.close()
        return path
    }
}
