package com.ds.cascade.atoms.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The design system's progress bar: a horizontal bar that shows a fraction of the work done, or
 * runs on while its state is INDETERMINATE.
 */
open class ProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /** Shows fraction (0 to 1) of the work as done. */
    fun setProgress(fraction: Float) {
        progress = (fraction.coerceIn(0f, 1f) * max).toInt()
    }

    fun setState(state: State) {
        isIndeterminate = state == State.INDETERMINATE
    }
}
