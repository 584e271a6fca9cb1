package garteto.textfield

import android.content.Context
import android.util.AttributeSet
import com.ds.picsart.view.text.PicsartTextView

/** The text field's own text view: the design system's text view that its observers restyle. */
open class PicsartTextViewExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PicsartTextView(context, attrs)
