package garteto.gestures

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * A press held still for duration milliseconds: the listener hears of it, with the point, once
 * the time has run. Moving beyond the touch slop, a second finger or lifting cancels it. id names
 * the gesture among the others of its surface.
 */
class AnimationGesture(private val listener: Listener, val id: Int) : Gesture() {

    var duration: Long = ViewConfiguration.getLongPressTimeout().toLong()

    private val handler = Handler(Looper.getMainLooper())
    private var downX = 0f
    private var downY = 0f
    private val finish = Runnable { listener.onAnimationFinished(downX, downY) }

    interface Listener {
        fun onAnimationFinished(x: Float, y: Float)
    }

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                handler.postDelayed(finish, duration)
            }
            MotionEvent.ACTION_MOVE -> {
                if (Math.abs(event.x - downX) > TOUCH_SLOP || Math.abs(event.y - downY) > TOUCH_SLOP) {
                    handler.removeCallbacks(finish)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                handler.removeCallbacks(finish)
        }
        return false
    }
}
