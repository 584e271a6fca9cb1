package picsart.colorpickerviews.palette.model

/**
 * A named set of colours: a palette the user made (isPalette, which has options) or a set the
 * picker offers; isSelected marks the set in use.
 */
class ColorsModel(
    val id: String,
    var name: String,
    colors: List<PaletteColor>,
    var isSelected: Boolean,
    val isPalette: Boolean
) {
    /** The set's colours, a list of its own. */
    val colors: MutableList<PaletteColor> = colors.toMutableList()

    /** Whether this is a set that the picker offers, not a palette the user made. */
    val isDefault: Boolean
        get() = !isPalette
}
