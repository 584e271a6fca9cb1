package garteto.gestures

import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * A single tap: one finger down and up again quickly without moving. id names the gesture among
 * the others of its surface.
 */
class TapGesture(private val listener: Listener, val id: Int) : Gesture() {

    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var candidate = false

    interface Listener {
        fun onTap(x: Float, y: Float): Boolean
    }

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = event.eventTime
                candidate = true
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.x - downX) > TOUCH_SLOP || Math.abs(event.y - downY) > TOUCH_SLOP) {
                candidate = false
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> candidate = false
            MotionEvent.ACTION_UP -> {
                val quick = event.eventTime - downTime < ViewConfiguration.getLongPressTimeout()
                if (candidate && quick) {
                    candidate = false
                    return listener.onTap(event.x, event.y)
                }
                candidate = false
            }
        }
        return false
    }
}
