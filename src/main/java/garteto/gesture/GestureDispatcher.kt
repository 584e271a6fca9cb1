package garteto.gesture

import android.view.MotionEvent
import garteto.queue.ActionQueue
import garteto.scale.ScaleListener
import garteto.transform.ScaleTracker

/**
 * Hands each touch of a canvas to its [gestureHandler]'s gestures and tells its [listeners] of
 * each gesture's start, steps and end.
 */
class GestureDispatcher {
    var gestureHandler: ActionQueue? = null
    val listeners: MutableList<ScaleListener> = ArrayList()

    /**
     * False without a gesture handler; otherwise true while a gesture takes the touch.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        val handler = gestureHandler ?: return false
        var used = false
        for (gesture in handler.listeners.toList()) {
            val tracker = gesture.tracker
            when (gesture.onTouchEvent(event)) {
                ScaleTracker.STARTED -> {
                    listeners.toList().forEach { it.onStart(tracker.end, tracker.start) }
                    used = true
                }
                ScaleTracker.MOVED -> for (listener in listeners.toList()) {
                    used = listener.onTransform(tracker.end, tracker.start, tracker.scaleDelta) || used
                }
                ScaleTracker.ENDED -> {
                    listeners.toList().forEach { it.onEnd(tracker.end, tracker.start) }
                    used = true
                }
                else -> used = true
            }
        }
        return used
    }
}
