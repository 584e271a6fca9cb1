package garteto.beautifyanalytics

/**
 * The width and height of an image in pixels, as the editor's events and render requests carry it.
 */
data class ImageSize(val width: Int, val height: Int)
