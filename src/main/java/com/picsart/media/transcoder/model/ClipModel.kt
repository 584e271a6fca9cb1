package com.picsart.media.transcoder.model

/** A clip of a video project: a layer that plays a piece of media, under its name (null when it has none). */
open class ClipModel : Layer() {
    @JvmField
    var name: String? = null
}
