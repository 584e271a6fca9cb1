package garteto.radiusview

import android.view.View
import garteto.Uc0.k
import kotlin.properties.ObservableProperty

class FlagChangeCallback(
    val host: RadiusHost
) : ObservableProperty<Boolean>(false) {
    override fun afterChange(property: k<*>, oldValue: Boolean, newValue: Boolean) {
        // Fires only when the flag actually flips and the tree observer is alive.
        if (oldValue != newValue && (host as View).viewTreeObserver.isAlive) host.onFlagChanged()
    }
}
