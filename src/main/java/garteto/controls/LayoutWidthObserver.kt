/*
 * Delegate flag that, on each change, resets the width of the target binding's root view according
 * to the target's size guide.
 */
package garteto.controls

import androidx.constraintlayout.widget.ConstraintLayout
import com.tokens.guide.ControlsGuide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LayoutWidthObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<Boolean>(false) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue == newValue || !thisRef.viewTreeObserver.isAlive) return
        val view = target.binding.root
        // The as cast throws ClassCastException if the root's params are not
        // ConstraintLayout.LayoutParams.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.width = when (target.size) {
            ControlsGuide.XL, ControlsGuide.LG -> io.sentry.util.c.m(72).toInt()
            ControlsGuide.MD, ControlsGuide.SM -> io.sentry.util.c.m(64).toInt()
        }
        // Assigning the params back makes the view request a new layout with the new width.
        view.layoutParams = params
    }
}
