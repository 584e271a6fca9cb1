package garteto.textfield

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
internal class ParentTextStyleObserver(
    initialValue: Typography,
    private val parent: PicsartTextViewExt,
    private val view: PicsartTextViewExt,
) : ObservableProperty<Typography>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Typography, newValue: Typography) {
        // The update is skipped for an equal value or a dead view tree observer on the parent.
        if (oldValue == newValue || !parent.viewTreeObserver.isAlive) return
        view.textSize = FontSize.resolver.resolve(newValue)
        // Size and line height come from the same typography, and the size is applied first.
        ViewCompatHelper.setLineHeight(view, LineHeight.resolver.resolve(newValue))
    }
}
