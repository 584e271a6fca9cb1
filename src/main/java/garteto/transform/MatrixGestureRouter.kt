/*
 * Passes touch events to the attached transformer's gesture controller; with no transformer
 * attached, events are reported as unhandled.
 */
package garteto.transform

import android.graphics.Matrix
import android.view.MotionEvent

class MatrixGestureRouter(val host: ContextCache, val controller: MatrixHolder) {

    val matrix = Matrix()
    var state: MatrixState? = null
    var transformer: MatrixTransformListener? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        return transformer?.callbacks?.dispatchTouch(event) ?: false
    }
}
