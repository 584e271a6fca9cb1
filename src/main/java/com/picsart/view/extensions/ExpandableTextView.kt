package com.picsart.view.extensions

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text view whose height an animator grows and shrinks to show more or less of its text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs)
