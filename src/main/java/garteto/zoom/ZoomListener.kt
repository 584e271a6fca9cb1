package garteto.zoom

/**
 * Told each time the zoom controller's scale or translation changes.
 */
fun interface ZoomListener {
    fun onChanged()
}
