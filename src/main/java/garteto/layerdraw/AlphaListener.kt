package garteto.layerdraw

import garteto.layers.LayerLoader

/**
 * The owner of a layer whose alpha the user changes: told the new alpha each time.
 */
interface AlphaListener : LayerLoader {
    fun onAlphaChanged(alpha: Int)
}
