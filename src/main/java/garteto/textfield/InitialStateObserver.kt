/*
 * Boolean delegated property starting false; when it changes while the view tree is alive, the
 * enabled state is reapplied.
 */
package garteto.textfield

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class InitialStateObserver(
    private val view: TextFieldView,
    private val textField: TextFieldView
) : ObservableProperty<Boolean>(false) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        // The argument passed is whether the hint is visible.
        textField.applyEnabledState(textField.isHintVisible())
    }

}
