package com.picsart.media.transcoder.model

/** A layer of a video project: a track holds its layers (clips and others) as its children, in order. */
open class Layer {
    val children: MutableList<Layer> = ArrayList()
}
