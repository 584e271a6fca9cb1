package com.picsart.studio.editor.video.previewnew

import android.os.Handler
import android.os.Looper
import android.util.SizeF
import androidx.fragment.app.Fragment
import garteto.player.PreviewPlayer

/**
 * The video editor's preview: [handler] runs its scheduled work; [previewFrame] is the frame (left, top, right,
 * bottom) shown at the preview's size.
 */
class VideoPreviewFragment : Fragment() {
    val handler = Handler(Looper.getMainLooper())
    var previewFrame = FloatArray(4)
        private set
    var player: PreviewPlayer? = null
        private set

    /** Shows [player]'s video in [frame], given at [originalSize], scaled to [newSize]. */
    fun updatePreview(originalSize: SizeF, frame: FloatArray, player: PreviewPlayer, newSize: SizeF) {
        val scaleX = newSize.width / originalSize.width
        val scaleY = newSize.height / originalSize.height
        previewFrame = FloatArray(frame.size) { frame[it] * if (it % 2 == 0) scaleX else scaleY }
        this.player = player
        view?.invalidate()
    }
}
