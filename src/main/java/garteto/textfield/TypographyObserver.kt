/*
 * Delegated TypographyToken property that restyles the text field's text when a different token is
 * assigned while the view tree is alive. It first resets typography, then derives font size and
 * line height from the token's typography type and loads a typeface from its font weight, applying
 * all three to the text field.
 */
package garteto.textfield

import com.tokens.typography.FontSize
import com.tokens.typography.LineHeight
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import garteto.font.TypefaceLoader
import garteto.model.TypographyToken
import garteto.typography.TypographyModel
import garteto.widget.ViewCompatHelper

internal class TypographyObserver(
    initial: TypographyToken,
    private val view: TextFieldView,
    private val textField: TextFieldView
) : ObservableProperty<TypographyToken>(initial) {

    override fun afterChange(property: KProperty<*>, oldValue: TypographyToken, newValue: TypographyToken) {
        if (oldValue == newValue || view.viewTreeObserver.isAlive.not()) return

        // Because the reset runs first, the typeface, size and line height set below are applied
        // after it.
        textField.resetTypography()

        val type = newValue.typography
        val weight = newValue.fontWeight
        val newModel = TypographyModel(type, weight)

        val context = textField.context
        val fontSize = FontSize.fromTypography(type)
        val lineHeight = LineHeight.fromTypography(type)
        // The font weight supplies the resource id, loaded with the text field's context.
        val font = TypefaceLoader.load(weight.resId, context)

        textField.setTypeface(font)
        textField.setTextSize(fontSize)
        ViewCompatHelper.setLineHeight(textField, lineHeight)
    }

}
