package garteto.textfield

import com.ds.picsart.view.text.PicsartTextView
import garteto.typography.TypographyModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observer for typography attribute
 * @param view the view to which typography should be applied
 * @param parent the view whose view tree observer must be alive for changes to be applied
 */
internal class TypographyModelObserver(
    initialValue: TypographyModel,
    private val parent: PicsartTextViewExt,
    private val view: PicsartTextView,
) : ObservableProperty<TypographyModel>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: TypographyModel, newValue: TypographyModel) {
        // Changes are ignored when the value is equal or the parent's view tree observer is no
        // longer alive.
        if (oldValue == newValue || !parent.viewTreeObserver.isAlive) return
        // Typography goes on before the text style, so the style from the same model is applied
        // last.
        PicsartTextViewExt.applyTypography(view, newValue.typography)
        PicsartTextViewExt.applyTextStyle(view, newValue.style)
    }
}
