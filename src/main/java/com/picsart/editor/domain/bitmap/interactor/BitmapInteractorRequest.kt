package com.picsart.editor.domain.bitmap.interactor

import android.graphics.Bitmap

/**
 * Makes the bitmaps that the editor renders into.
 */
open class BitmapInteractorRequest {
    /** A new mutable bitmap of the size, in the source's pixel format (ARGB_8888 without one). */
    open fun createBitmap(width: Int, height: Int, source: Bitmap?): Bitmap =
        Bitmap.createBitmap(width, height, source?.config ?: Bitmap.Config.ARGB_8888)
}
