package garteto.imagevalue

import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888

/** A colour (ARGB) image that a tool feeds into its image graph: its pixels, once given. */
open class ArgbImageValue {
    var buffer: ImageBufferARGB8888? = null
        private set

    fun setImage(image: ImageBufferARGB8888) {
        buffer = image
    }
}
