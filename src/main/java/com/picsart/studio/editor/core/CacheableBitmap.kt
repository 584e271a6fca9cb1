package com.picsart.studio.editor.core

import android.graphics.Bitmap
import java.io.File

/**
 * A bitmap that is kept in [file] too: written there when made, if [writeNow], and both let go of on [release].
 */
class CacheableBitmap(@JvmField var bitmap: Bitmap?, @JvmField val file: File, writeNow: Boolean) {
    init {
        val bitmap = bitmap
        if (writeNow && bitmap != null) {
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    fun release() {
        bitmap?.recycle()
        bitmap = null
        file.delete()
    }
}
