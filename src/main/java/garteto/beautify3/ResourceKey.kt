package garteto.beautify3

import android.graphics.Rect
import garteto.layerdraw.Layer
import garteto.layers.LayerLoader

/**
 * Equality and hash use all three fields. Mutating descriptor changes the hash of a stored key.
 */
data class ResourceKey(
    val loader: LayerLoader? = null,
    var descriptor: Layer,
    val revision: Int = 0
) {
    companion object {
        /** The size of a face's rectangle: its longer side. */
        @JvmStatic
        fun size(rect: Rect): Float = Math.max(rect.width(), rect.height()).toFloat()
    }
}
