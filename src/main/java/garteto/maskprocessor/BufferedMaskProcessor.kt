package garteto.maskprocessor

import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import garteto.imagevalue.ArgbImageValue

/**
 * A mask processor that keeps its mask in a grey buffer of the photo's size; its mask value is any value of the
 * graph, a grey image when the mask is fed in.
 */
open class BufferedMaskProcessor {
    lateinit var grayBuffer: ImageBuffer8
    var inputValue: ArgbImageValue? = null
    var maskValue: Any? = null
}
