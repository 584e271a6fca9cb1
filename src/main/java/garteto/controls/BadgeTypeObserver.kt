package garteto.controls

import com.ds.cascade.atoms.badge.Type
import garteto.Qc0.c
import garteto.Uc0.k

class BadgeTypeObserver(
    private val thisRef: ControlsView,
    private val target: ControlsView,
) : c<Type?>(null) {

    override fun afterChange(property: k<*>, oldValue: Type?, newValue: Type?) {
        // A null newValue is still passed to applyBadgeType when it differs from the previous
        // type.
        if (oldValue != newValue && thisRef.viewTreeObserver.isAlive) {
            target.applyBadgeType(newValue)
        }
    }
}
