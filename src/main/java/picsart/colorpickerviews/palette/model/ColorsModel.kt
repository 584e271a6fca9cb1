package picsart.colorpickerviews.palette.model

/**
 * A named set of colours: a palette the user made (isPalette, which has options) or a set the
 * picker offers; isSelected marks the set in use.
 */
class ColorsModel(
    val id: String,
    var name: String,
    val colors: MutableList<PaletteColor>,
    var isSelected: Boolean,
    val isPalette: Boolean
)
