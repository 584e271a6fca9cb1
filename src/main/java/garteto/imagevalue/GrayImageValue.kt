package garteto.imagevalue

import com.picsart.picore.jninative.imageing.image.ImageBuffer8

/** An 8-bit (mask) image that a tool feeds into its image graph: its pixels, once given. */
open class GrayImageValue {
    var buffer: ImageBuffer8? = null
        private set

    fun setImage(image: ImageBuffer8) {
        buffer = image
    }
}
