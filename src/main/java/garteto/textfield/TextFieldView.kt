package garteto.textfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The design system's text field: an editable value with a hint that shows while the value is
 * empty.
 */
open class TextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** The hint as it was given, kept while the field hides it. */
    private var hintText: CharSequence? = hint

    /** Clears the value back to empty. */
    fun resetValue() {
        setText("")
    }

    /** Whether the hint shows: the value is empty. */
    fun isHintVisible(): Boolean = text.isNullOrEmpty()

    /** Applies the enabled look: full or dimmed, with the hint shown only when it is visible. */
    fun applyEnabledState(hintVisible: Boolean) {
        if (hint != null) hintText = hint
        hint = if (hintVisible) hintText else null
        alpha = if (isEnabled) 1f else 0.5f
    }
}
