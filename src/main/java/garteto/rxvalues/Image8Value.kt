package garteto.rxvalues

import com.picsart.picore.jninative.imageing.image.ImageBuffer8

/** An 8-bit image of a tool's image graph (a mask, one value a pixel), such as the brush mask a preview is drawn through. */
open class Image8Value(val width: Int, val height: Int) {

    /** The pixels fed in, when the image has been given them. */
    var buffer: ImageBuffer8? = null
}
