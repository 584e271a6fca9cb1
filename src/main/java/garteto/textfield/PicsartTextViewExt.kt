package garteto.textfield

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.ds.picsart.view.text.PicsartTextView
import com.tokens.typography.FontSize
import com.tokens.typography.LineHeight
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import garteto.font.TypefaceLoader
import garteto.widget.ViewCompatHelper

/** The text field's own text view: the design system's text view that its observers restyle. */
open class PicsartTextViewExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PicsartTextView(context, attrs) {

    companion object {
        /** Gives [view] the font size and line height of [typography]. */
        @JvmStatic
        fun applyTypography(view: TextView, typography: Typography) {
            view.textSize = FontSize.resolver.resolve(typography)
            ViewCompatHelper.setLineHeight(view, LineHeight.resolver.resolve(typography))
        }

        /** Gives [view] the font of the weight [style]. */
        @JvmStatic
        fun applyTextStyle(view: TextView, style: FontWights) {
            view.typeface = TypefaceLoader.loadFont(style.resId, view.context)
        }
    }
}
