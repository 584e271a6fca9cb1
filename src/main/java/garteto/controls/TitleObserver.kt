/*
 * Delegate for a label title, starting empty, that copies each differing new text into the target
 * binding's label.
 */
package garteto.controls

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TitleObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<CharSequence>("") {

    override fun afterChange(property: KProperty<*>, oldValue: CharSequence, newValue: CharSequence) {
        // Setting the same text again does nothing.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            target.binding.label.text = newValue
        }
    }
}
