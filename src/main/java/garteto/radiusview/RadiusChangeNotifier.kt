/*
 * RadiusSystem delegate calling host.onRadiusChanged while the host's ViewTreeObserver is alive;
 * values are compared by reference, so an equal but new instance still notifies.
 */
package garteto.radiusview

import android.view.View
import com.tokens.radius.RadiusSystem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RadiusChangeNotifier(
    radiusSystem: RadiusSystem,
    val host: RadiusHost
) : ObservableProperty<RadiusSystem>(radiusSystem) {
    override fun afterChange(property: KProperty<*>, oldValue: RadiusSystem, newValue: RadiusSystem) {
        if (oldValue !== newValue && (host as View).viewTreeObserver.isAlive) host.onRadiusChanged()
    }

}
