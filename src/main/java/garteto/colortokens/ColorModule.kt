package garteto.colortokens

/** The design system's colour tokens that the palette views read: each has a light and a dark colour. */
object ColorModule {
    val foreground = Foreground
    val textColors = TextColors

    object Foreground {
        /** Text and icons on the main background. */
        val primary = ColorToken(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
    }

    object TextColors {
        /** Main text. */
        val primary = ColorToken(0xFF000000.toInt(), 0xFFFFFFFF.toInt())

        /** Secondary text, such as titles over fields. */
        val secondary = ColorToken(0xFF757575.toInt(), 0xFFBDBDBD.toInt())
    }
}

/** A colour of the light theme and its counterpart of the dark theme. */
class ColorToken(val light: Int, val dark: Int) {
    fun colorFor(darkMode: Boolean): Int = if (darkMode) dark else light

    /** The colour for the theme, dark or not, as colorFor gives it. */
    fun getColor(darkMode: Boolean): Int = colorFor(darkMode)
}
