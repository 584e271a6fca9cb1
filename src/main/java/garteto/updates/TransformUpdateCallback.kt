package garteto.updates

import android.graphics.Matrix
import garteto.transform.MatrixTouchRouter
import garteto.transform.TransformState

/**
 * What a canvas does with one step of a touch gesture, chosen by [kind]. Kind 4 moves [matrix]
 * for the canvas of [router] (a MatrixTouchRouter): it follows the fingers' focus and scales about
 * it, then hands the matrix to [listener] (a function of the Matrix). Zooming stops at the
 * router's zoom bounds: no smaller than its ratio of the fit scale, no larger than its maximum
 * times the fit scale (the fit scale is 1 until the canvas has been fitted).
 */
class TransformUpdateCallback(
    val matrix: Matrix,
    val kind: Int,
    val router: Any?,
    val listener: Any?
) : (TransformState) -> Unit {

    override fun invoke(state: TransformState) {
        when (kind) {
            4 -> {
                val canvas = router as MatrixTouchRouter
                matrix.postTranslate(-state.dx, -state.dy)
                val values = FloatArray(9)
                matrix.getValues(values)
                val scale = values[Matrix.MSCALE_X]
                val fitScale = canvas.fitAnimator?.lastData?.scale ?: 1f
                val newScale = (scale * state.scale)
                    .coerceIn(fitScale * canvas.zoom.ratio, fitScale * canvas.zoom.maxValue)
                if (scale != 0f && newScale != scale) {
                    val delta = newScale / scale
                    matrix.postScale(delta, delta, state.end.x, state.end.y)
                }
                @Suppress("UNCHECKED_CAST")
                (listener as (Matrix) -> Any?).invoke(matrix)
            }
        }
    }
}
