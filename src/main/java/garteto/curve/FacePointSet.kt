package garteto.curve

import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect

/**
 * A face's landmark points: the upper and the lower points, all points together, the outline
 * points, an anchor point, the face's height, the path through the points and their bounds.
 */
class FacePointSet(
    val upperPoints: ArrayList<Point>,
    val lowerPoints: ArrayList<Point>,
    val points: ArrayList<Point>,
    val outlinePoints: ArrayList<Point>,
    val anchor: Point,
    val height: Int,
    val path: Path,
    val bounds: Rect
)
