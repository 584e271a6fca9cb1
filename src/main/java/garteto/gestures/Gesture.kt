package garteto.gestures

import android.view.MotionEvent

/**
 * One gesture recognizer of a touch surface: it is fed every touch event of the surface and
 * reports its own gesture to its listener. A disabled recognizer ignores events.
 */
abstract class Gesture {
    var enabled: Boolean = true

    /**
     * Feeds one touch event; true when the recognizer used it.
     */
    fun onTouchEvent(event: MotionEvent): Boolean = enabled && handle(event)

    protected abstract fun handle(event: MotionEvent): Boolean

    protected companion object {
        // Pixels a finger may wander before a press or tap no longer counts as still.
        const val TOUCH_SLOP = 16f
    }
}
