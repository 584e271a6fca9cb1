package picsart.colorpickerviews.pickerview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import garteto.colorpicker2.ColorPickerView

/**
 * The colour picker's picker page, beside the palette page in its pager: the pickers' panel, which
 * holds the recent colour's view.
 */
class DefaultPickerView(context: Context) : FrameLayout(context) {
    val recentColorView: View = ColorPickerView(context, null)
    val pickerPanelView: View = FrameLayout(context).apply { addView(recentColorView) }

    init {
        addView(pickerPanelView)
    }
}
