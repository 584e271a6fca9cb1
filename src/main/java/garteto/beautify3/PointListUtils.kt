/*
 * Builds placeholder face point sets and offers small helpers over their point lists; every
 * placeholder coordinate is (-1, -1).
 */
package garteto.beautify3

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import kotlin.math.abs
import garteto.curve.FacePointSet

object PointListUtils {

    fun createDefaultState(): FacePointSet {
        return FacePointSet(
            createPointList(63),
            createPointList(64),
            createPointList(127),
            createPointList(120),
            Point(-1, -1),
            1,
            Path(),
            Rect()
        )
    }

    fun createPointList(size: Int): ArrayList<Point> {
        return ArrayList<Point>(size).apply {
            repeat(size) { item -> add(Point(-1, -1)) }
        }
    }

    /**
     * maxOf and minOf throw on an empty list. Example: upper max y 300, lower min y 100 and height
     * 300 give 200 > 150, so the result is true.
     */
    fun isTallerThanThreshold(facePointSet: FacePointSet): Boolean {
        val maxUp = facePointSet.upperPoints.maxOf { point -> point.y }
        val minD = facePointSet.lowerPoints.minOf { point -> point.y }

        return abs(maxUp - minD) > facePointSet.height * 0.5f
    }

    fun toPointFList(pointList: List<Point>): List<PointF> {
        return pointList.map { point -> PointF(point) }
    }

}
