package garteto.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** The design system's switch: each kind draws itself for the light or the dark theme, as setDarkMode says. */
abstract class BaseSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    init {
        // The design system's switches draw no on and off words in their track.
        showText = false
    }

    abstract fun setDarkMode(darkMode: Boolean)
}
