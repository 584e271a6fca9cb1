/*
 * Boolean delegated property, initially false, mirroring its value on the toggle view.
 */
package garteto.textfield

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ToggleStateObserver(
    private val view: ToggleView,
    private val toggleView: ToggleView
) : ObservableProperty<Boolean>(false) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        // True shows the checked look and false the unchecked one, only after a real change while
        // the view tree is alive.
        if (newValue) toggleView.showChecked()
        else toggleView.showUnchecked()
    }

}
