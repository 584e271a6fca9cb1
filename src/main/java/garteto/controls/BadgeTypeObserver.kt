/*
 * Delegate for a nullable badge Type, starting at null, that forwards each real change to the
 * target's applyBadgeType.
 */
package garteto.controls

import com.ds.cascade.atoms.badge.Type
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BadgeTypeObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<Type?>(null) {

    override fun afterChange(property: KProperty<*>, oldValue: Type?, newValue: Type?) {
        // Null is passed on too, so clearing the type also reaches applyBadgeType.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            target.applyBadgeType(newValue)
        }
    }
}
