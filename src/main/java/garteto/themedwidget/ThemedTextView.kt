/*
 * Text view on AppCompatTextView with constructors for code and XML use, and an open dark-mode
 * hook that does nothing here.
 */
package garteto.themedwidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ThemedTextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    open fun setDarkMode(isDarkEnabled: Boolean) {
    }
}
