package garteto.darkmode

/** A button that draws itself for the dark or the light theme. */
interface DarkModeButton {
    fun setDarkMode(isDark: Boolean)
}
