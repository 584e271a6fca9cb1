package com.picsart.media.transcoder.model

/** A clip of a video project: a layer that plays a piece of media. */
open class ClipModel : Layer()
