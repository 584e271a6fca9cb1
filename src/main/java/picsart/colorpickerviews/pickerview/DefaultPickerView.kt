package picsart.colorpickerviews.pickerview

import android.content.Context
import android.widget.FrameLayout

/**
 * The colour picker's picker page, beside the palette page in its pager.
 */
class DefaultPickerView(context: Context) : FrameLayout(context)
