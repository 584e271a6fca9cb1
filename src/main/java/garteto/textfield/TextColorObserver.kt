package garteto.textfield

import com.ds.picsart.view.text.PicsartTextView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observer that reapplies the text color when the observed flag changes
 * @param view the view to which text color should be applied
 */

internal class TextColorObserver(
    initialValue: Boolean,
    private val view: PicsartTextView,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Nothing happens when the flag did not actually change.
        if (oldValue == newValue) return
        // Setting the view's own current color again reapplies it after the flag flips.
        view.setTextColor(view.textColor)
    }
}
