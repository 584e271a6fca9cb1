/*
 * Property delegate, initially -1, that invokes the slider's progress callback each time its value
 * changes while the view tree stays alive.
 */
package garteto.ua

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProgressCallbackObserver(private val view: ProgressSlider, private val slider: ProgressSlider) :
    ObservableProperty<Float>(-1f) {
    public override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        if (oldValue != newValue && view.viewTreeObserver.isAlive) {
            // Passes currentProgressValue rather than newValue.
            slider.onProgressChangeCallback?.invoke(slider.currentProgressValue)
        }
    }
}
