package garteto.radiusview

import android.view.View
import garteto.Uc0.k
import kotlin.properties.ObservableProperty

class BooleanChangeNotifier(
    value: Boolean?,
    val view: RadiusHost,
    val host: RadiusHost
) : ObservableProperty<Boolean?>(value) {

    override fun afterChange(property: k<*>, oldValue: Boolean?, newValue: Boolean?) {
        // Liveness is checked on view, but host is notified; null versus false counts as a change.
        if (oldValue != newValue && (view as View).viewTreeObserver.isAlive)
            host.onRadiusChanged()
    }
}
