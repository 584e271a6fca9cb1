/*
 * Delegate holding a ControlsGuide, seeded from the constructor argument, that hands each
 * differing new guide to the target's applyGuide.
 */
package garteto.controls

import com.tokens.guide.ControlsGuide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GuideObserver(
    guide: ControlsGuide,
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<ControlsGuide>(guide) {

    override fun afterChange(property: KProperty<*>, oldValue: ControlsGuide, newValue: ControlsGuide) {
        // The seed value itself never triggers applyGuide; only later assignments do.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            target.applyGuide(newValue)
        }
    }
}
