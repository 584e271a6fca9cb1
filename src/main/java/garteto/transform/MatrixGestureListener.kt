/*
 * Turns pinch and drag callbacks from a gesture queue into one shared TransformState pushed to a
 * caller-supplied callback. Construction wires a GestureDispatcher to the queue and registers this
 * listener with it. Each transform overwrites and re-sends the same state object.
 */
package garteto.transform

import android.graphics.Matrix
import android.graphics.PointF
import garteto.gesture.GestureDispatcher
import garteto.listener.ActionListener
import garteto.matrix.copyMatrixValues
import garteto.queue.ActionQueue
import garteto.scale.ScaleListener

class MatrixGestureListener(
    val matrix: Matrix,
    gestureHandler: ActionQueue,
    val callback: (state: TransformState) -> Unit
) : ScaleListener {

    val model: GestureDispatcher = GestureDispatcher()
    val tempMatrix: Matrix = Matrix()
    val state: TransformState = TransformState()

    init {
        model.apply {
            this.gestureHandler = gestureHandler
            val actionListener = ActionListener(ScaleTracker())
            this.gestureHandler?.addListener(actionListener)
            // The contains check keeps this listener from being registered twice.
            if (!listeners.contains(this@MatrixGestureListener)) {
                listeners.add(this@MatrixGestureListener)
            }
        }
    }

    override fun onStart(end: PointF, start: PointF) {
    }

    override fun onEnd(end: PointF, start: PointF) {
    }

    override fun onTransform(end: PointF, start: PointF, pinchScaleDelta: Float): Boolean {
        // Calls copyMatrixValues between the live matrix and the scratch matrix on each transform.
        matrix.copyMatrixValues(tempMatrix)
        state.start = start
        state.end = end
        state.scale = pinchScaleDelta
        // The offset runs from end back to start: start.x 100 and end.x 40 give dx 60.
        state.dx = start.x - end.x
        state.dy = start.y - end.y
        // The callback gets the same mutable instance each time, so it must copy any values it
        // keeps.
        callback.invoke(state)
        return true
    }
}
