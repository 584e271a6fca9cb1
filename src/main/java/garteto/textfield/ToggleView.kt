package garteto.textfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** The design system's toggle: an on/off switch. */
open class ToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    fun showChecked() {
        isChecked = true
    }

    fun showUnchecked() {
        isChecked = false
    }
}
