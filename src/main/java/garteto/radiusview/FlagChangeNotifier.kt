/*
 * Boolean delegate starting at false; a changing assignment calls host.onFlagChanged while the
 * host, cast to View, has a live observer.
 */
package garteto.radiusview

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlagChangeNotifier(
    val host: RadiusHost
) : ObservableProperty<Boolean>(false) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue && (host as View).viewTreeObserver.isAlive) host.onFlagChanged()
    }

}
