package com.beautify.studio.impl.teethWhiten.presentation

import android.graphics.Bitmap
import android.widget.ImageView

/** Shows a brush result on the tool's preview; with [autoApply] the result also becomes the one that applying keeps. */
class TeethWhitenBitmapCallback(
    private val fragment: TeethWhitenFragment,
    private val autoApply: Boolean,
) : (Bitmap, ImageView) -> Unit {
    override fun invoke(bitmap: Bitmap, target: ImageView) {
        target.setImageBitmap(bitmap)
        if (autoApply) {
            fragment.getViewModel().result = bitmap
        }
    }
}
