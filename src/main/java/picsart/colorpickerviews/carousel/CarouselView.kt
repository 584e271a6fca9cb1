package picsart.colorpickerviews.carousel

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import picsart.colorpickerviews.palette.model.ColorsModel
import picsart.colorpickerviews.palette.model.PaletteColor

/** The colour picker's carousel of colours, with the plus button that adds one, tinted in the colour it would add. */
class CarouselView(context: Context) : LinearLayout(context) {
    /** The colours shown, null before the carousel has any. */
    var carouselAdapter: CarouselAdapter? = null

    /** The title over the carousel, the name of the palette in it. */
    var titleView: TextView? = null

    /** The palette (or offered set) whose colours the carousel shows. */
    var currentColorModel: ColorsModel? = null

    var plusIconColor = 0
        private set

    fun setPlusIconColor(color: Int) {
        plusIconColor = color
        invalidate()
    }

    /** Adds color first in the carousel. */
    fun addColor(color: PaletteColor) {
        (carouselAdapter ?: CarouselAdapter().also { carouselAdapter = it }).addColor(color)
        invalidate()
    }
}
