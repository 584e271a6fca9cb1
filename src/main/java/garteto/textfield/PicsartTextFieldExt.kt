package garteto.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import garteto.model.ControlModels

/**
 * The design system's text field as its extensions build on it: a touch that ends on the end icon goes to
 * [handleEndIconTouch], and enabling or disabling the field retints its icons.
 */
open class PicsartTextFieldExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextFieldView(context, attrs) {

    /** The field's size model, as its extensions read it. */
    val controlModel: ControlModels
        get() = controlsModel

    fun isEnabledState(): Boolean = isEnabled

    /** Whether the touch [event] hit the end icon and was handled; the plain field has none. */
    open fun handleEndIconTouch(event: MotionEvent): Boolean = false

    /** Tints the icons for the [isEnabled] state; the plain field has none. */
    open fun updateIconTints(isEnabled: Boolean) {
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateIconTints(enabled)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && handleEndIconTouch(event)) return true
        return super.onTouchEvent(event)
    }
}
