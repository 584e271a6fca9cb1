/*
 * Nullable ModelState property starting at null; any change, including to or from null, resets the
 * text field's typography while the view tree is alive.
 */
package garteto.textfield

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.model.ModelState

internal class ModelRefreshObserver(
    private val view: TextFieldView,
    private val textField: TextFieldView
) : ObservableProperty<ModelState?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: ModelState?, newValue: ModelState?) {
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        textField.resetTypography()
    }

}
