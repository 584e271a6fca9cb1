package garteto.ia

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Starts at `false`; whenever the value changes while the view tree observer of [host] is alive,
 * sets the background of [view] to [BackgroundHost.primaryBackground].
 */
class ViewOverlayFalseObserver(
    private val host: BackgroundHost,
    private val view: BackgroundHost
) : ObservableProperty<Boolean>(false) {
    /**
     * Only a real change updates the background; both host and view must be View instances, or the
     * casts throw ClassCastException.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            if ((host as View).viewTreeObserver.isAlive) {
                (view as View).background = view.primaryBackground()
            }
        }
    }
}
