package picsart.colorpickerviews.palette.model

/** A colour of a palette; isNew marks one added while the palette is being edited. */
class PaletteColor(val color: Int, val isNew: Boolean = false) {
    /** The colour, as the palette grid reads it. */
    val colorValue: Int
        get() = color

    /** The colour, as the colour settings read it. */
    val value: Int
        get() = color
}
