package garteto.ia

import android.view.View
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Starts at `true`; whenever the value changes while the view tree observer of [host] is alive,
 * sets the background of [view] to [BackgroundHost.secondaryBackground].
 */
class ViewBackgroundTrueObserver(
    private val host: BackgroundHost,
    private val view: BackgroundHost
) : ObservableProperty<Boolean>(true) {
    /**
     * Repeated equal values skip the update; host and view must both be View instances or the
     * casts throw ClassCastException.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) {
            if ((host as View).viewTreeObserver.isAlive) {
                (view as View).background = view.secondaryBackground()
            }
        }
    }
}
