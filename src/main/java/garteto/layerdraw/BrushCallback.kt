package garteto.layerdraw

import android.graphics.Bitmap
import android.graphics.Rect

/** Told when the brush layer has painted into its mask: the mask and the part of it that changed. */
interface BrushCallback {
    fun onMaskUpdated(mask: Bitmap, dirtyRect: Rect)
}
