package garteto.radiusview

import android.view.View
import com.tokens.radius.RadiusSystem
import garteto.Qc0.c
import garteto.Uc0.k

class RadiusChangeNotifier(
    radiusSystem: RadiusSystem,
    val host: RadiusHost
) : c<RadiusSystem>(radiusSystem) {
    override fun afterChange(property: k<*>, oldValue: RadiusSystem, newValue: RadiusSystem) {
        // Compares by reference, so a new but equal RadiusSystem still notifies; suppressed once
        // the tree observer is dead.
        if (oldValue !== newValue && (host as View).viewTreeObserver.isAlive) host.onRadiusChanged()
    }

}
