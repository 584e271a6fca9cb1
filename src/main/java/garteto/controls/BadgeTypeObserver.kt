package garteto.controls

import com.ds.cascade.atoms.badge.Type
import garteto.Uc0.k
import kotlin.properties.ObservableProperty

class BadgeTypeObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : ObservableProperty<Type?>(null) {

    override fun afterChange(property: k<*>, oldValue: Type?, newValue: Type?) {
        // A null newValue is still passed to applyBadgeType when it differs from the previous
        // type.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            target.applyBadgeType(newValue)
        }
    }
}
