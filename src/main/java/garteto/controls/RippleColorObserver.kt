/*
 * Delegate flag whose changes refresh a ControlsView's look: the background fill by selection and
 * state, the ripple colour from the new flag, then the label's text colour for the current state.
 */
package garteto.controls

import android.graphics.Color
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RippleColorObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<Boolean>(false) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            val backgroundDrawable = target.backgroundDrawable
            val colorSelector = target.colorSelector
            if (target.isSelected) {
                backgroundDrawable.setColor(Color.TRANSPARENT)
            } else {
                backgroundDrawable.setColor(colorSelector.colorFor(target.currentState()))
            }
            val drawable = target.rippleDrawable
            drawable.setColor(colorSelector.rippleColorFor(newValue))
            // The ripple drawable, not the recoloured background drawable, becomes the view
            // background here.
            target.background = drawable
            // Label colour comes from textColorSelector for the same current state.
            target.binding.label.setTextColor(target.textColorSelector.textColorFor(target.currentState()))
        }
    }
}
