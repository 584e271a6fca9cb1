package picsart.colorpickerviews.carousel

import android.content.Context
import android.widget.LinearLayout

/** The colour picker's carousel of colours, with the plus button that adds one, tinted in the colour it would add. */
class CarouselView(context: Context) : LinearLayout(context) {
    var plusIconColor = 0
        private set

    fun setPlusIconColor(color: Int) {
        plusIconColor = color
        invalidate()
    }
}
