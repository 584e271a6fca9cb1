/*
 * Adds to SwitchCompat an open setDarkMode hook that does nothing here, for subclasses to override
 */
package garteto.toggle

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

open class DarkModeSwitch(
    context: Context,
    attrs: AttributeSet?
) : SwitchCompat(context, attrs) {

    open fun setDarkMode(isDarkMode: Boolean) {
        // Intentionally a no-op
    }
}
