package garteto.animated

/** An animated image's frames as they are drawn: the image and each frame's duration in milliseconds. */
class AnimatedBackend(@JvmField val animatedImage: AnimatedImage, @JvmField val frameDurations: IntArray) {
    /** An animated image's size. */
    interface AnimatedImage {
        fun getWidth(): Int

        fun getHeight(): Int
    }
}
