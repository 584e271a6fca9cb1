package garteto.textfield

import com.ds.picsart.view.text.PicsartTextView
import com.tokens.typography.api.FontWights
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.font.TypefaceLoader

/**
 * Observer for font weight
 * @param view the view to which font weight should be applied
 * @param parent the view whose view tree observer must be alive for changes to be applied
 */
internal class FontWeightObserver(
    initialValue: FontWights,
    private val parent: PicsartTextViewExt,
    private val view: PicsartTextView,
) : ObservableProperty<FontWights>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: FontWights, newValue: FontWights) {
        // Nothing is loaded when the weight is unchanged or the parent's view tree observer is no
        // longer alive.
        if (oldValue == newValue || !parent.viewTreeObserver.isAlive) return
        val context = view.context
        // The typeface is loaded from the weight's resource id with the target view's context.
        view.typeface = TypefaceLoader.loadFont(newValue.resId, context)
    }
}
