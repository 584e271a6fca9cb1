/*
 * Converts between android Matrix objects and MatrixData, which hold one uniform scale and an x
 * and y translation, and maps rectangles and touch points with those values. Only the MSCALE_X and
 * translation entries are read, so skew, rotation and a separate y scale are dropped.
 */
package garteto.beautify3

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.beautify.studio.impl.common.entity.MatrixData
import kotlin.math.sqrt

object MatrixUtils {

    fun applyMatrixData(matr: Matrix, data: MatrixData) {
        matr.reset()
        matr.setScale(data.scale, data.scale)
        // Pre-translating by translate/scale before the scale gives a final translation of exactly
        // translateX and translateY: with scale 2 and translateX 10, the pre-translation of 5 is
        // scaled back to 10. A scale of 0 divides by zero.
        matr.preTranslate(data.translateX / data.scale, data.translateY / data.scale)

    }

    fun extractMatrixData(matr: Matrix, data: MatrixData) {
        val matrixValues = FloatArray(9)
        matr.getValues(matrixValues)
        val scaleX = matrixValues[Matrix.MSCALE_X]
        val translateX = matrixValues[Matrix.MTRANS_X]
        val translateY = matrixValues[Matrix.MTRANS_Y]
        data.translateX = translateX
        data.translateY = translateY
        data.scale = scaleX
    }

    /**
     * Gives the screen bounds of a width by height image under data: scale 2, translation (10, 20)
     * and size 100x50 give (10, 20, 210, 120).
     */
    fun getScaledRect(data: MatrixData, width: Int, height: Int): RectF {
        val rect = RectF()
        val drawScale = data.scale
        rect.set(
            data.translateX,
            data.translateY,
            drawScale * width + data.translateX,
            drawScale * height + data.translateY
        )
        return rect
    }

    /**
     * Builds the matrix the same way as applyMatrixData, but on a new Matrix.
     */
    fun toMatrix(data: MatrixData): Matrix {
        val matrix = Matrix()
        matrix.setScale(data.scale, data.scale)
        matrix.preTranslate(data.translateX / data.scale, data.translateY / data.scale)
        return matrix
    }

    fun getDiagonal(bounds: Rect): Int {
        // Squares are computed in Float and the root is truncated toward zero, so a 3x4 rect gives
        // 5.
        return sqrt(bounds.height().toFloat() * bounds.height() + bounds.width().toFloat() * bounds.width()).toInt()
    }

    /**
     * Measures the offset from the rect's center with y flipped so that up is positive; width / 2
     * is integer division. Bounds (0, 0, 100, 100) and offset (60, 30) give (10, 20).
     */
    fun computeOffsetFromCenter(bounds: Rect, offset: PointF, outOffset: PointF) {
        outOffset.set(
            offset.x - (bounds.width() / 2 + bounds.left),
            (bounds.height() / 2 + bounds.top) - offset.y
        )
    }

    /**
     * Maps a screen point into image coordinates in place, the inverse of getScaledRect: scale 2,
     * translation (10, 20) and point (30, 40) give (10, 10).
     */
    fun normalizePoint(touchPoint: PointF, data: MatrixData) {
        touchPoint.x = (touchPoint.x - data.translateX) / data.scale
        touchPoint.y = (touchPoint.y - data.translateY) / data.scale
    }

    fun copyMatrixValues(from: Matrix, to: Matrix) {
        val values = FloatArray(9)
        from.getValues(values)
        to.setValues(values)
    }

    /**
     * Reads the same three entries as extractMatrixData but returns a new MatrixData.
     */
    fun fromMatrix(matrix: Matrix): MatrixData {
        val matrixValues = FloatArray(9)
        matrix.getValues(matrixValues)
        val scaleX = matrixValues[Matrix.MSCALE_X]
        val translateX = matrixValues[Matrix.MTRANS_X]
        val translateY = matrixValues[Matrix.MTRANS_Y]
        return MatrixData(scaleX, translateX, translateY)
    }
}
