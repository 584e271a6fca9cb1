package garteto.touch

import android.view.MotionEvent
import android.view.View
import garteto.listener.ReshapeToolbarListener
import garteto.toolbar.ReshapeToolbar

// A toolbar button's touches; kind 1 is the magnet button of the reshape toolbar.
class ReshapeTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {

    /** Without a ReshapeToolbarListener the touch is not used, so the button handles it as usual. */
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        ((target as ReshapeToolbar).itemClickListener as? ReshapeToolbarListener)?.onMagnetTouched(event) ?: false
}
