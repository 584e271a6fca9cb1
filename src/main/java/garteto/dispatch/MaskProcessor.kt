package garteto.dispatch

import garteto.imagevalue.ArgbImageValue
import garteto.imagevalue.GrayImageValue

/** Makes a mask of a photo in the image graph: the photo goes into its input, the mask into its mask value. */
open class MaskProcessor {
    var inputValue: ArgbImageValue? = null
    var maskValue: GrayImageValue? = null
}
