package garteto.Ka0

/** The app's colours, as the editor's lists read them: the tint of their icons. */
class ThemeColors(private val iconTint: Int) {
    fun iconTint(): Int = iconTint

    /** A theme: its colours. */
    class Theme(val colors: ThemeColors)

    /** Hands out the theme in use, [current]. */
    class Provider(val theme: Theme) {
        companion object {
            @JvmStatic
            var current = Provider(Theme(ThemeColors(0xFF1A1A1A.toInt())))
        }
    }
}
