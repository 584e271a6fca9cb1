package garteto.actions

import android.view.MotionEvent
import garteto.gestures.Gesture

/**
 * The gestures of one touch surface: each touch is fed to every one of them, in the order they
 * were added.
 */
class ActionQueue {
    val gestures: MutableList<Gesture> = ArrayList()

    fun add(gesture: Gesture) {
        gestures.add(gesture)
    }

    /**
     * True when any gesture used the touch; every gesture sees it either way.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        var used = false
        for (gesture in gestures.toList()) {
            used = gesture.onTouchEvent(event) || used
        }
        return used
    }
}
