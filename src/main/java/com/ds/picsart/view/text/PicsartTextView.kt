package com.ds.picsart.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The design system's text view. */
open class PicsartTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The colour the text is drawn in now. */
    val textColor: Int
        get() = currentTextColor
}
