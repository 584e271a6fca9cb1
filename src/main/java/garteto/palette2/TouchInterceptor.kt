package garteto.palette2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

// Consumes every touch event so the list does not react to user input.
class TouchInterceptor : RecyclerView.OnItemTouchListener {
    /**
     * Returning true routes every gesture to the empty onTouchEvent, so item views never receive
     * it.
     */
    override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean = true
    override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
