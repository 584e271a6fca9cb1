package garteto.gestures

import android.view.MotionEvent

/**
 * A one-finger drag. A second finger ends it; lifting back to one finger begins a new drag there.
 */
class DragGesture(private val listener: Listener) : Gesture() {

    private var dragging = false

    interface Listener {
        fun onDragBegin(x: Float, y: Float): Boolean
        fun onDragMove(x: Float, y: Float): Boolean
        fun onDragEnd(x: Float, y: Float)
    }

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragging = listener.onDragBegin(event.x, event.y)
            MotionEvent.ACTION_MOVE -> if (dragging && event.pointerCount == 1) {
                return listener.onDragMove(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_DOWN -> end(event.getX(0), event.getY(0))
            MotionEvent.ACTION_POINTER_UP -> if (event.pointerCount == 2) {
                // The finger that stays down is the one whose index is not the lifted one.
                val remaining = if (event.actionIndex == 0) 1 else 0
                dragging = listener.onDragBegin(event.getX(remaining), event.getY(remaining))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> end(event.x, event.y)
        }
        return dragging
    }

    private fun end(x: Float, y: Float) {
        if (dragging) {
            dragging = false
            listener.onDragEnd(x, y)
        }
    }
}
