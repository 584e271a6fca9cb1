package com.picsart.studio.editor.tools.addobjects.callout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** Shows a callout's text as it will look, drawn again whenever its item refreshes. */
class CalloutPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var item: CalloutItem? = null
        set(value) {
            field = value
            value?.onRefresh = { invalidate() }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        item?.layoutCache?.draw(canvas)
    }
}
