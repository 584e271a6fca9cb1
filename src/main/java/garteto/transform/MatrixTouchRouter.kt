/*
 * Forwards touches to the delegate's model, returning false when none is set, and keeps zoom
 * parameters and an optional fit animator alongside.
 */
package garteto.transform

import android.view.MotionEvent
import android.graphics.Matrix

class MatrixTouchRouter(val mainHost: ContextCache, val controller: MatrixHolder) {

    val matrix = Matrix()
    var zoom: ZoomParams = ZoomParams()
    var touchDelegate: MatrixGestureListener? = null
    var fitAnimator: FitMatrixAnimator? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        return touchDelegate?.model?.onTouchEvent(event) ?: false
    }
}
