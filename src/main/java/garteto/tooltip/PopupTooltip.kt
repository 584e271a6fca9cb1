package garteto.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A tooltip: text shown in a popup beside its anchor view, above it while gravity is TOP. A
 * cancelable tooltip goes away on a touch outside it.
 */
class PopupTooltip(var context: Context, var anchorView: View, var text: String) {
    var cancelable: Boolean = true
    var gravity: Int = Gravity.TOP
    var popup: PopupWindow? = null

    /** Shows the tooltip at its anchor, in place of any it showed before; not while the anchor is off screen. */
    fun onShow() {
        popup?.dismiss()
        if (!anchorView.isAttachedToWindow) {
            return
        }
        val label = TextView(context)
        label.text = text
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val window = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isOutsideTouchable = cancelable
        val offset = if (gravity == Gravity.TOP) -(anchorView.height + label.measuredHeight) else 0
        window.showAsDropDown(anchorView, 0, offset)
        popup = window
    }
}
