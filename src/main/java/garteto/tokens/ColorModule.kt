package garteto.tokens

import android.content.res.Configuration
import android.content.res.Resources

/** The design system's button colour tokens that the colour picker reads. */
object ColorModule {
    object ButtonTokens {
        /** A tertiary button's base colour: the picker's frame. */
        object TertiaryBase {
            val color = ThemedColor(0xFFE8EAED.toInt(), 0xFF3C4043.toInt())
        }
    }
}

/** A colour of the light theme and its counterpart of the dark theme; a theme picks one by its night mode. */
class ThemedColor(val light: Int, val dark: Int) {
    fun resolve(theme: Resources.Theme): Int {
        val night = theme.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) dark else light
    }
}
