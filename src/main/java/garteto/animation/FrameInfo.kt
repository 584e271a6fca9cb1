package garteto.animation

/** An animation's size and its frames' durations in milliseconds. */
interface FrameInfo {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getFrameDuration(index: Int): Int
}
