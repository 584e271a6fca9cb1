package garteto.palette3

import android.content.Context
import android.widget.FrameLayout

/**
 * The colour picker's palette page, beside the picker page in its pager.
 */
class PaletteView(context: Context) : FrameLayout(context)
