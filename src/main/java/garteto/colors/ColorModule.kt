package garteto.colors

/**
 * The design system's colour tokens. It holds only what its callers read: [colors], the colour set
 * of the current theme, which is the module itself, and the [palette] of a text field's icons.
 */
object ColorModule {
    val colors: ColorModule
        get() = this

    /** The colours of a text field's icons. */
    val palette: Palette
        get() = Palette

    object Palette {
        val startIcon = IconColors(StateColor(0xFF1A1A1A.toInt(), 0x611A1A1A))
        val endIcon = IconColors(StateColor(0xFF707070.toInt(), 0x61707070))
    }

    /** An icon's colours: its tint. */
    class IconColors(val tint: StateColor)

    /** A colour while the control is enabled and its fainter counterpart while it is disabled. */
    class StateColor(val enabled: Int, val disabled: Int) {
        fun resolve(isEnabled: Boolean): Int = if (isEnabled) enabled else disabled
    }

    /** A button's colour sets: its container's colour. */
    enum class ButtonColors(val buttonColor: Int) {
        DEFAULT(0xFF5A3CF0.toInt())
    }
}
