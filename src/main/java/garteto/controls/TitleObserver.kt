package garteto.controls

import garteto.Uc0.k
import kotlin.properties.ObservableProperty

class TitleObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<CharSequence>("") {

    override fun afterChange(property: k<*>, oldValue: CharSequence, newValue: CharSequence) {
        // The label text is set only on a change while thisRef's view tree is alive.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            target.binding.label.text = newValue
        }
    }
}
