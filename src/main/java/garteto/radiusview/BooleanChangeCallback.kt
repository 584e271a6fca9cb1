package garteto.radiusview

import android.view.View
import garteto.Qc0.c
import garteto.Uc0.k

class BooleanChangeCallback(
    value: Boolean?,
    val view: RadiusHost,
    val host: RadiusHost
) : c<Boolean?>(value) {
    override fun afterChange(property: k<*>, oldValue: Boolean?, newValue: Boolean?) {
        // Liveness is checked on view, but host is notified; null versus false counts as a change.
        if (oldValue != newValue && (view as View).viewTreeObserver.isAlive)
            host.onRadiusChanged()
    }

}
