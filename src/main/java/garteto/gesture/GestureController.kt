package garteto.gesture

import android.graphics.PointF
import android.view.MotionEvent
import garteto.actions.ActionQueue
import garteto.gesturelisteners.GestureListener
import garteto.gestures.DragGesture

/**
 * Tells its [gestureListeners] of one-finger drags over a canvas. attachHandler puts its drag
 * gesture among the handler's gestures; dispatchTouch feeds a touch to the handler.
 */
class GestureController {
    val gestureListeners: MutableList<GestureListener> = ArrayList()
    private var handler: ActionQueue? = null
    private val previous = PointF()
    private val current = PointF()

    private val drag = DragGesture(object : DragGesture.Listener {
        override fun onDragBegin(x: Float, y: Float): Boolean {
            current.set(x, y)
            previous.set(x, y)
            var used = false
            for (listener in gestureListeners.toList()) used = listener.onDragStart(PointF(x, y)) || used
            return used
        }

        override fun onDragMove(x: Float, y: Float): Boolean {
            previous.set(current)
            current.set(x, y)
            val dx = previous.x - x
            val dy = previous.y - y
            var used = false
            for (listener in gestureListeners.toList()) {
                used = listener.onTransform(PointF(x, y), PointF(previous.x, previous.y), dx, dy, Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()) || used
            }
            return used
        }

        override fun onDragEnd(x: Float, y: Float) {
            for (listener in gestureListeners.toList()) listener.onDragEnd(PointF(x, y))
        }
    })

    fun attachHandler(actionQueue: ActionQueue) {
        handler = actionQueue
        actionQueue.add(drag)
    }

    /**
     * False until a handler is attached.
     */
    fun dispatchTouch(event: MotionEvent): Boolean = handler?.onTouchEvent(event) ?: false
}
