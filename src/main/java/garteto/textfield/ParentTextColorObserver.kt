package garteto.textfield

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observer that reapplies the text color when the observed flag changes
 * @param view the view from which text color are taken
 */

internal class ParentTextColorObserver(
    initialValue: Boolean,
    private val view: PicsartTextViewExt,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // An unchanged flag skips the work.
        if (oldValue == newValue) return
        // The color currently held by the view is set on it again.
        view.setTextColor(view.textColor)
    }
}
