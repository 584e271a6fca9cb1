package com.picsart.studio.editor.tools.addobjects.callout

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue

/** A callout's text, laid out once for its box; the preview draws it. */
class CalloutItem(var text: CharSequence) {
    val contentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var layoutCache: StaticLayout? = null
    var isEmpty = false
        private set

    /** Called by refresh, so that the view showing the item draws it again. */
    var onRefresh: (() -> Unit)? = null

    // Lays the text out in a box of the given width, cut to the lines that fit its height.
    fun initialize(width: Int, context: Context, height: Int) {
        contentPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics)
        val maxLines = (height / contentPaint.fontSpacing).toInt().coerceAtLeast(1)
        layoutCache = StaticLayout.Builder.obtain(text, 0, text.length, contentPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setMaxLines(maxLines)
            .build()
    }

    fun setEmpty(empty: Boolean) {
        isEmpty = empty
    }

    fun refresh() {
        onRefresh?.invoke()
    }
}
