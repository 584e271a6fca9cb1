package garteto.render2

/** An image item's render state: the pipeline that renders it, once made. */
class ImageItemState {
    @JvmField
    var pipeline: Any? = null
}
