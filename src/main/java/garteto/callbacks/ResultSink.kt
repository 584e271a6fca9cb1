package garteto.callbacks

import android.view.MotionEvent
import android.view.View
import garteto.zoom.ZoomController

/**
 * A touch listener that hands a view's touches on to its owner, chosen by [kind]: 4 feeds them
 * to a ZoomController's gestures.
 */
class ResultSink<A, B>(private val owner: Any, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean = when (kind) {
        4 -> (owner as ZoomController).gestureDispatcher?.onTouchEvent(event) ?: false
        else -> throw IllegalArgumentException("No touch listener of kind $kind")
    }
}
