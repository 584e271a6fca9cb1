package garteto.touch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.ds.clean.view.View

open class TouchableView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)


    /**
     * Only down, move and up are consumed. Other actions, such as cancel, return false.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when(event.actionMasked){
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_UP -> {
                onTouchUp(event)
                // Called after onTouchUp, so subclasses see the release before the click. It calls
                // View's own performClick, not the final override below. Clickable views already
                // get their click queued by the inherited touch handling.
                if (!isClickable) super.performClick()
            }
            else -> return false
        }
        return true
    }

    open fun onTouchDown(event: MotionEvent){

    }
    open fun onTouchMove(event: MotionEvent){

    }
    open fun onTouchUp(event: MotionEvent){

    }

    /**
     * Always reports the click as handled, whatever super returns.
     */
    final override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    // Disabled views are drawn semi-transparent.
    final override fun setEnabled(enabled: Boolean) {
        // Alpha is set before the enabled state changes.
        alpha = if (enabled) 1.0f else 0.32f
        super.setEnabled(enabled)
    }
}
