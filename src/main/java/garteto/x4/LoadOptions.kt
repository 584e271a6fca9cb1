package garteto.x4

/**
 * How a source image is loaded before it is handed on.
 */
internal sealed class LoadOptions {

    /**
     * Load the source as a bitmap.
     */
    class BitmapOptions : LoadOptions()
}
