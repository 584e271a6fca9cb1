package garteto.preview

/** A video preview's state: the frame to show, if known ([info]). */
class PreviewState(@JvmField val info: Info?) {
    /** The frame's size and its place in the video, in milliseconds. */
    class Info(@JvmField val width: Float, @JvmField val height: Float, @JvmField val position: Long)
}
