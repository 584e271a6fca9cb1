package garteto.colortokens

/** The design system's colour tokens that the palette views read: each has a light and a dark colour. */
object ColorModule {
    val foreground = Foreground

    object Foreground {
        /** Text and icons on the main background. */
        val primary = ColorToken(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
    }
}

/** A colour of the light theme and its counterpart of the dark theme. */
class ColorToken(val light: Int, val dark: Int) {
    fun colorFor(darkMode: Boolean): Int = if (darkMode) dark else light
}
