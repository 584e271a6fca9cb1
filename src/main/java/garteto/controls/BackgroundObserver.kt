/*
 * Kotlin property delegate, starting at false, that repaints a ControlsView's background drawable
 * whenever the flag changes.
 */
package garteto.controls

import android.graphics.Color
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BackgroundObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<Boolean>(false) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Equal values and a dead view tree are skipped; the colour then follows the target's
        // isSelected and current state, not newValue.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            val t = target
            val drawable = t.backgroundDrawable
            if (t.isSelected) {
                drawable.setColor(Color.TRANSPARENT)
            } else {
                drawable.setColor(t.colorSelector.colorFor(t.currentState()))
            }
            t.background = drawable
        }
    }
}
