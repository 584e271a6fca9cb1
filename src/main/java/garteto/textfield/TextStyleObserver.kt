package garteto.textfield

import com.ds.picsart.view.text.PicsartTextView
import com.tokens.typography.FontSize
import com.tokens.typography.LineHeight
import com.tokens.typography.api.Typography
import garteto.widget.ViewCompatHelper
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observer for font size and line height
 * @param view the view to which text style should be applied
 * @param parent the view whose view tree observer must be alive for changes to be applied
 */
internal class TextStyleObserver(
    initialValue: Typography,
    private val parent: PicsartTextViewExt,
    private val view: PicsartTextView,
) : ObservableProperty<Typography>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Typography, newValue: Typography) {
        // Changes are skipped when the value is unchanged or the parent's view tree observer is
        // dead. Only font size and line height are touched here.
        if (oldValue == newValue || !parent.viewTreeObserver.isAlive) return
        view.textSize = FontSize.resolver.resolve(newValue)
        // Line height is set after text size, and both values are resolved from the same
        // typography.
        ViewCompatHelper.setLineHeight(view, LineHeight.resolver.resolve(newValue))
    }
}
