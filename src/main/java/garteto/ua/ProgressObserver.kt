/*
 * Property delegate, initially -1, that on each real change while the view tree is alive refreshes
 * the slider's progress and thumb color, then redraws it.
 */
package garteto.ua

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProgressObserver(private val view: ProgressSlider, private val slider: ProgressSlider) :
    ObservableProperty<Float>(-1f) {

    public override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
        if (oldValue != newValue && view.viewTreeObserver.isAlive) {
            val convert = slider.currentProgressValue
            ProgressSlider.updateProgress(slider, convert)

            val thumbColor = slider.thumbColor
            slider.thumbColors.thumbColor = thumbColor
            // Invalidates last so the redraw sees both updates.
            slider.invalidate()
        }
    }
}
