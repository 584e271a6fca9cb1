package garteto.listener

import android.view.MotionEvent
import garteto.transform.ScaleTracker

/**
 * One gesture of a canvas's gesture handler: it feeds each touch to its [tracker] and tells what
 * the touch did to the gesture (one of ScaleTracker's NONE, STARTED, MOVED and ENDED).
 */
class ActionListener(val tracker: ScaleTracker) {
    fun onTouchEvent(event: MotionEvent): Int = tracker.onTouchEvent(event)
}
