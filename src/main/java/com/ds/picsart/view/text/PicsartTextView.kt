package com.ds.picsart.view.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import garteto.typography.TypographyModel

/** The design system's text view. */
open class PicsartTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The colour the text is drawn in now. */
    val textColor: Int
        get() = currentTextColor

    /** Draws the text in the model's size (sp) and font weight. */
    fun setTypographyApiModel(model: TypographyModel) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.typography.fontSize)
        typeface = ResourcesCompat.getFont(context, model.style.resId)
    }
}
