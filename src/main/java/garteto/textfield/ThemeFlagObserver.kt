/*
 * Boolean delegated property whose change refreshes the text field's look: it resets the value,
 * reapplies the enabled state, redraws the drawable, recolours hint and text, then updates hint
 * and label state.
 */
package garteto.textfield

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ThemeFlagObserver(
    initialValue: Boolean,
    private val textField: TextFieldView
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Unlike the other observers here, there is no tree-observer check; only equal values are
        // skipped.
        if (oldValue == newValue) return

        textField.apply {
            resetValue()
            applyEnabledState(newValue)
            drawable.invalidateSelf()
            setHintTextColor(hintColor)
            setTextColor(textColor)

            updateHintState(newValue)
            updateLabelState(newValue)
        }
    }
}
