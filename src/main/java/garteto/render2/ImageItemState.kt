package garteto.render2

import garteto.pipeline.RenderNode
import garteto.pipeline.RenderValue
import garteto.rxvalues.Image8Value

/** An image item's render state: the pipeline that renders it, once made, and the inputs that its render feeds in. */
class ImageItemState {
    @JvmField
    var pipeline: Any? = null

    /** The 8-bit image that the render feeds in. */
    @JvmField
    var imageInput: Image8Value? = null

    /** The render's float input. */
    @JvmField
    var floatInput: RenderValue? = null

    /** The render's int input. */
    @JvmField
    var intInput: RenderNode? = null
}
