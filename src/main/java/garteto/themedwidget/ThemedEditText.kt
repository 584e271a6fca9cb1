package garteto.themedwidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class ThemedEditText : AppCompatEditText {

    /**
     * Both constructors need a non-null context; the attribute set may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The current UI mode is read but not applied
        val uiMode = this.context.resources.configuration.uiMode
    }

    open fun setDarkMode(isDarkEnabled: Boolean) {
    }
}
