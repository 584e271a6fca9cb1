/*
 * Receives gestures from a GestureController it creates and wires to the action queue, and on each
 * transform reports a reused TransformState to the listener. Drag start and end are accepted
 * without other work.
 */
package garteto.transform

import android.graphics.Matrix
import android.graphics.PointF
import garteto.actions.ActionQueue
import garteto.beautify3.copyMatrixValues
import garteto.gesture.GestureController
import garteto.gesturelisteners.GestureListener

class MatrixTransformListener(
    val baseMatrix: Matrix,
    actionQueue: ActionQueue,
    val listener: (TransformState) -> Unit
) : GestureListener {

    val callbacks = GestureController().apply {
        attachHandler(actionQueue)
        // Registers this listener only once
        if (!gestureListeners.contains(this@MatrixTransformListener)) {
            gestureListeners.add(this@MatrixTransformListener)
        }
    }

    val tempMatrix = Matrix()
    /**
     * One TransformState is reused for every callback, so listeners must copy any values they want
     * to keep.
     */
    val event = TransformState()

    override fun onDragStart(touch: PointF): Boolean = true

    override fun onTransform(
        dragMotion: PointF,
        dragEvent: PointF,
        rotationDelta: Float,
        startDistance: Float,
        endDistance: Float
    ): Boolean {
        baseMatrix.copyMatrixValues(tempMatrix)
        event.also {
            // dx carries the rotation delta and dy the start distance.
            it.dx = rotationDelta
            it.dy = startDistance
        }
        listener(event)
        return true
    }

    override fun onDragEnd(touch: PointF): Boolean = true
}
