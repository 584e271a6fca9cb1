package picsart.colorpickerviews.carousel

import picsart.colorpickerviews.palette.model.PaletteColor

/** The colours that the carousel shows, newest first; null before it has any. */
class CarouselAdapter {
    var colors: MutableList<PaletteColor>? = null

    /** A copy of the colours shown now. */
    val displayedColors: List<PaletteColor>
        get() = colors?.toList() ?: emptyList()

    /** Puts color first. */
    fun addColor(color: PaletteColor) {
        (colors ?: ArrayList<PaletteColor>().also { colors = it }).add(0, color)
    }

    /** Empties the carousel, for a new palette. */
    fun resetColors() {
        colors = ArrayList()
    }
}
