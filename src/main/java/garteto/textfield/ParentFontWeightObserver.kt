package garteto.textfield

import com.tokens.typography.api.FontWights
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.font.TypefaceLoader

/**
 * Observer for font weight
 * @param view the view to which font weight should be applied
 * @param parent the view whose view tree observer must be alive for changes to be applied
 */
internal class ParentFontWeightObserver(
    initialValue: FontWights,
    private val parent: PicsartTextViewExt,
    private val view: PicsartTextViewExt,
) : ObservableProperty<FontWights>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: FontWights, newValue: FontWights) {
        // Changes are skipped when the weight is equal or the parent's view tree observer is no
        // longer alive.
        if (oldValue == newValue || !parent.viewTreeObserver.isAlive) return
        // The typeface comes from the weight's resource id, loaded with the target view's context.
        view.typeface = TypefaceLoader.loadFont(newValue.resId, view.context)
    }
}
