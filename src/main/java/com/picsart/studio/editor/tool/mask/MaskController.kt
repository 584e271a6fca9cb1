package com.picsart.studio.editor.tool.mask

import android.graphics.Bitmap
import com.picsart.model.exception.OOMException

/** Holds the mask that the mask tool draws. */
class MaskController {
    var maskBitmap: Bitmap? = null

    // A copy of the drawn mask, or null when nothing is drawn; OOMException when no copy fits in memory.
    fun exportBitmap(): Bitmap? {
        val mask = maskBitmap ?: return null
        try {
            return mask.copy(mask.config ?: Bitmap.Config.ARGB_8888, false)
        } catch (error: OutOfMemoryError) {
            throw OOMException(error.message, error)
        }
    }
}
