/*
 * Defines property delegates whose afterChange hooks react to a color toggle, a radius system and
 * a counter. Each hook returns early when the new value equals the old one, so assigning the same
 * value again causes no update.
 */
package garteto.brushsettings

import com.tokens.radius.RadiusSystem
import garteto.colors.ColorModule
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BrushSettingsController {

    /**
     * The toggle starts as false.
     */
    inner class ColorToggleObserver : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue == newValue) return
            // Both directions of the toggle apply the same default palette color, because the new
            // value is only compared and never used.
            val palette = ColorModule.defaults.palette
            val color = palette.toColor(eventSink)
            colorPicker.setColor(color)
            refreshPreview()
        }
    }

    /**
     * The starting value is the system passed in, and the change check uses RadiusSystem's
     * equality.
     */
    inner class RadiusObserver(system: RadiusSystem) : ObservableProperty<RadiusSystem>(system) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: RadiusSystem,
            newValue: RadiusSystem
        ) {
            if (oldValue == newValue) return
            updateRadius()
        }
    }

    inner class CounterObserver(value: Int) : ObservableProperty<Int>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue == newValue) return
            // The counter update runs before the preview refresh.
            updateCounter()
            refreshPreview()
        }
    }
}
