package garteto.zoom

/**
 * The screen that hosts a zoomable image: the padding, in pixels, that the fitted image keeps
 * clear on each side of the view.
 */
interface TargetFragment {
    fun leftPadding(): Int
    fun topPadding(): Int
    fun rightPadding(): Int
    fun bottomPadding(): Int
}
