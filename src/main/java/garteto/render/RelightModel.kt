/*
 * Holds the relight session, the image info and the parameter handles that UI code drives, and
 * turns screen input into parameter values. Positions are measured against the image rectangle
 * from imageHolder.style.sequence, so moveTo and toLocal share the same reference. Every lateinit
 * handle must be assigned before a setter uses it, or access throws.
 */
package garteto.render

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.picsart.picore.RXGraph.ShapeOfResult
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import java.util.ArrayList
import garteto.beautify3.MatrixUtils
import garteto.util.AppUtils
import garteto.values.CheckerBoardEffect
import garteto.values.LandmarkPoint
import garteto.values.Parameter
import garteto.values.PointHandle
import garteto.colors.ColorValue
import garteto.sticker.ItemInfo
import garteto.loading.LoadingState

class RelightModel(
    @JvmField val session: RXSession, val imageHolder: ItemInfo,
    val virtualImage: RXVirtualImageARGB8,
    val modelHolder: CheckerBoardEffect,
    val shapeResult: ShapeOfResult
) {
    /**
     * Scratch point reused by every moveTo call, so it holds only the most recent offset.
     */
    val tempPoint = PointF()

    fun moveTo(f: PointF) {
        val selfOnScreen = imageHolder.style.sequence
        MatrixUtils.computeOffsetFromCenter(selfOnScreen, f, tempPoint)
        xSlider.setValue(tempPoint.x)
        ySlider.setValue(tempPoint.y)
    }

    /**
     * The angle is flipped to 100 minus i, mapped with bounds 120 and 175, and the mapped degrees
     * are converted to radians for angleSlider.
     */
    fun setAngle(i: Int) {
        val map = AppUtils.mapPercent(
            100f - i,
            120f,
            175f
        )
        // degrees to radians
        val a =
            (map * Math.PI / 180f).toFloat()
        angleSlider.setValue(a)
    }
    var bounds = Rect()
    /**
     * Writes the offset into f1 and returns it; for point (50, 80) and a rect at left 10, top 20,
     * f1 becomes (40, 60).
     */
    fun toLocal(point: Point, f1: PointF): PointF {
        val selfOnScreen = imageHolder.style.sequence
        f1.set(point.x.toFloat() - selfOnScreen.left, point.y.toFloat() - selfOnScreen.top)
        return f1
    }

    lateinit var sliderA: Parameter
    lateinit var colorA: ColorValue
    lateinit var colorB: ColorValue
    lateinit var xSlider: Parameter
    lateinit var ySlider: Parameter
    lateinit var sliderB: Parameter
    lateinit var angleSlider: Parameter

    lateinit var leftCurve: LandmarkPoint

    lateinit var rightCurve: LandmarkPoint

    lateinit var pointHandle: PointHandle

    lateinit var blurTask: LoadingState
    lateinit var loadingB: LoadingState
    lateinit var angleTask: LoadingState
    /**
     * Allocates a fresh PointF for each point, so the returned list shares no objects with any
     * caller.
     */
    fun toLocalPoints(points: MutableList<Point>): ArrayList<PointF> {
        val a = ArrayList<PointF>()
        points.forEach {
            a.add(toLocal(it, PointF()))
        }
        return a
    }
}
