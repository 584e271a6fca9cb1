package garteto.editing

import com.picsart.media.transcoder.model.ClipModel

/** A value of a video layer's render graph, made for one of its clips. */
open class RenderValue(@JvmField val clip: ClipModel)
