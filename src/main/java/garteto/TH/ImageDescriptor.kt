package garteto.TH

/**
 * An image by its size in pixels, its name and the uri its data is read from.
 */
data class ImageDescriptor(val width: Int, val height: Int, val name: String, val uri: String)
