/*
 * Fits an image into its bounds with one uniform scale and centring offsets, applied at once by
 * applyFit or over a 0-to-1 animation by animateTo. Both read imageSize through computeFitData, so
 * it should be set first.
 */
package garteto.transform

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import com.beautify.studio.impl.common.entity.MatrixData
import garteto.animation.AnimationUpdateListener
import garteto.beautify3.copyMatrixValues
import garteto.beautify3.fromMatrix
import garteto.geometry2.RectKey

/**
 * Fits a matrix to the image bounds, either at once or animated.
 */
class FitMatrixAnimator(
    var source: ZoomParams,
    val onUpdate: (Matrix) -> Unit
) {

    val currentData = MatrixData()
    val tempMatrix = Matrix()
    val targetMatrix = Matrix()
    var imageSize: RectKey? = null
    var lastData: MatrixData? = null
    val point = PointF()

    fun animateTo(transform: Matrix, delay: Long) {
        transform.copyMatrixValues(tempMatrix)
        val target = transform.fromMatrix()
        // Compute fit transform for current image size
        val fitData = computeFitData()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(AnimationUpdateListener(target, fitData, this@FitMatrixAnimator, 1))
            // The delay argument sets the animator's duration in milliseconds.
            duration = delay
        }
        animator.start()
    }

    // Scale and offsets that fit the image into the bounds, centred in them.
    fun computeFitData(): MatrixData {
        val rect = imageSize?.bounds ?: Rect(0, 0, 0, 0)
        val width = imageSize?.slot ?: 0
        val height = imageSize?.group ?: 0

        // For 1000x800 bounds and a 500x200 image: ratios 2 and 4, fitScale 2, fitDx 0, fitDy 200,
        // so the image fills the width and is centred vertically.
        val widthRatio = rect.width().toFloat() / width
        val heightRatio = rect.height().toFloat() / height
        // The smaller ratio keeps the whole image inside the bounds.
        val fitScale = minOf(widthRatio, heightRatio)

        val fitDx = rect.width() - fitScale * width
        val fitDy = (rect.height() - fitScale * height) / 2

        // fitDx is halved here and fitDy above, so both are centring offsets.
        return MatrixData(fitScale, fitDx / 2, fitDy)
    }

    fun applyFit(baseMatrix: Matrix) {
        baseMatrix.copyMatrixValues(tempMatrix)
        lastData = computeFitData()
        // setScale replaces the copied values with a pure scale, and postTranslate adds the offset
        // after scaling.
        tempMatrix.setScale(lastData!!.scale, lastData!!.scale)
        tempMatrix.postTranslate(lastData!!.translateX, lastData!!.translateY)
        onUpdate(tempMatrix)
    }
}
