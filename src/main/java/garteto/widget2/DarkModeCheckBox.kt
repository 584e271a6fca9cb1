/*
 * Adds to AppCompatCheckBox only the two AttributeSet constructors that layout inflation calls and
 * a setDarkMode hook; there is no Context-only constructor.
 */
package garteto.widget2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

open class DarkModeCheckBox : AppCompatCheckBox {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    // The style attribute is passed on to the superclass.
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * This method is empty and open, so calling it changes nothing unless a subclass overrides it.
     */
    open fun setDarkMode(darkMode: Boolean) {
    }
}
