package garteto.layers

import com.picsart.media.transcoder.model.ClipModel
import garteto.editing.RenderValue

/** A visual layer's deferred action on a clip: it makes the clip's render value (the only [kind] called, 2). */
class VisualLayerAction(@JvmField val clip: ClipModel, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = RenderValue(clip)
}
