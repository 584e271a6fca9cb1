package garteto.colorviews

import android.content.Context
import android.view.View

/** The colour picker's swatches of the default colour and the current one. */
class RecentColorHolder(context: Context) : View(context) {
    var defaultColor = 0
        private set
    var currentColor = 0
        private set

    fun setDefaultColor(color: Int) {
        defaultColor = color
        invalidate()
    }

    fun setCurrentColor(color: Int) {
        currentColor = color
        setBackgroundColor(color)
    }
}
