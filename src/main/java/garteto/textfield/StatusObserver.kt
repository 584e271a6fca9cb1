/*
 * Delegated StatusState property; a change to a different status resets the text field's value.
 */
package garteto.textfield

import com.ds.cascade.status.StatusState
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StatusObserver(
    initial: StatusState,
    private val view: TextFieldView,
    private val textField: TextFieldView
) : ObservableProperty<StatusState>(initial) {

    override fun afterChange(property: KProperty<*>, oldValue: StatusState, newValue: StatusState) {
        // Equality decides a change, so assigning an equal status does no work, and nothing runs
        // after the view tree dies.
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        textField.resetValue()
    }
}
