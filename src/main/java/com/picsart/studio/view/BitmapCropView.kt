package com.picsart.studio.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/**
 * The view that shows the bitmap being cropped; animators move its animated point and redraw it.
 */
class BitmapCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    @JvmField
    val animatedPoint = PointF()
}
