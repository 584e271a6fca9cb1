/*
 * Boolean delegated property, starting true, that resets the text field's value on each real
 * change.
 */
package garteto.textfield

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class EnabledUpdateObserver(
    private val view: TextFieldView,
    private val textField: TextFieldView
) : ObservableProperty<Boolean>(true) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Repeated values and a dead tree observer both skip the reset.
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        textField.resetValue()
    }

}
