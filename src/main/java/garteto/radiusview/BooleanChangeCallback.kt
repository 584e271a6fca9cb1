/*
 * Nullable Boolean delegate that calls host.onRadiusChanged after a changing assignment, only
 * while view, which must be a View, has a live ViewTreeObserver.
 */
package garteto.radiusview

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BooleanChangeCallback(
    value: Boolean?,
    val view: RadiusHost,
    val host: RadiusHost
) : ObservableProperty<Boolean?>(value) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean?, newValue: Boolean?) {
        if (oldValue != newValue && (view as View).viewTreeObserver.isAlive)
            host.onRadiusChanged()
    }

}
