package garteto.gestures

import android.view.MotionEvent

/**
 * A two-finger pinch: the callback hears where both fingers are when the second one comes down,
 * at each move while both are down, and when one of them lifts.
 */
class ActionListener(private val callback: Callback) : Gesture() {

    private var pinching = false

    interface Callback {
        fun onScaleBegin(p1x: Float, p1y: Float, p2x: Float, p2y: Float): Boolean
        fun onScale(p1x: Float, p1y: Float, p2x: Float, p2y: Float): Boolean
        fun onScaleEnd()
    }

    override fun handle(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                pinching = callback.onScaleBegin(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            }
            MotionEvent.ACTION_MOVE -> if (pinching && event.pointerCount >= 2) {
                return callback.onScale(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pinching) {
                pinching = false
                callback.onScaleEnd()
            }
        }
        return pinching
    }
}
