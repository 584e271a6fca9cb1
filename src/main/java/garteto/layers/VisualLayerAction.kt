package garteto.layers

import com.picsart.media.transcoder.model.ClipModel
import garteto.editing.RenderValue

/** One of a visual layer's deferred actions on a clip, chosen by [kind]; kind 2 makes the clip's render value. */
class VisualLayerAction(@JvmField val clip: ClipModel, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> RenderValue(clip)
    }
}
