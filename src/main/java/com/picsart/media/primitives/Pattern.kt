package com.picsart.media.primitives

import com.picsart.media.primitives.gradient.Gradient
import garteto.TH.ImageDescriptor

/**
 * A fill: an image read from a uri, a gradient, or a tiled pattern image.
 */
class Pattern(
    val type: Type,
    val gradient: Gradient? = null,
    val uri: String? = null,
    val descriptor: ImageDescriptor? = null
) {
    enum class Type { IMAGE, GRADIENT, PATTERN }

    companion object {
        @JvmStatic
        fun fromImage(uri: String): Pattern = Pattern(Type.IMAGE, uri = uri)

        @JvmStatic
        fun fromDescriptor(descriptor: ImageDescriptor): Pattern =
            Pattern(Type.PATTERN, uri = descriptor.uri, descriptor = descriptor)
    }
}
