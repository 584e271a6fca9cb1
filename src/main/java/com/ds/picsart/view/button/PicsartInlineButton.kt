package com.ds.picsart.view.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The design system's inline button: a text button with an optional icon before its label.
 */
open class PicsartInlineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    /** Shows the icon before the label, or no icon when show is false. */
    fun setIcon(icon: Drawable?, show: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(if (show) icon else null, null, null, null)
    }
}
