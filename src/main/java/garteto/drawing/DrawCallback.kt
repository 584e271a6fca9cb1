package garteto.drawing

/**
 * Told when the GPU image view has drawn a frame, with the frame's time in milliseconds.
 */
interface DrawCallback {
    fun onDraw(time: Int)
}
