package com.ds.picsart.view.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The design system's loader: an indeterminate spinner shown while work runs.
 */
open class PicsartLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
    }
}
