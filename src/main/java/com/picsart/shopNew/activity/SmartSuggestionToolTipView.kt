package com.picsart.shopNew.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The shop's smart suggestion tooltip; [suggestionData] is the suggestion's colour as text. */
open class SmartSuggestionToolTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var suggestionData: String? = null
}
