package picsart.colorpickerviews.advancepicker

import android.content.Context
import android.view.View

/** The colour picker's advanced picker: the colour it has picked. */
class AdvancePicker(context: Context) : View(context) {
    var color = 0
        private set

    /** The picked colour as hue, saturation and brightness. */
    val hsbColor: HsbColor
        get() = HsbColor.fromColor(color)

    fun setColor(color: Int) {
        this.color = color
        invalidate()
    }
}
