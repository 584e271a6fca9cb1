package com.picsart.studio.editor.video.squarefitNew

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.picsart.studio.editor.core.CacheableBitmap

/**
 * The video square-fit tool: the background chosen (its key and data, its bitmap kept in the cache, the background made
 * from it) and the mode it fills with.
 */
class VideoSquareFitToolFragment : Fragment() {
    var cacheableBitmap: CacheableBitmap? = null
    var backgroundBitmap: Bitmap? = null
    var selectedKey: String? = null
    var selectedData: Any? = null
    var mode: Mode? = null
        private set

    fun setMode(mode: Mode) {
        this.mode = mode
        updatePreview()
    }

    fun refreshSquareFit() {
        updatePreview()
    }

    fun updatePreview() {
        view?.invalidate()
    }
}
