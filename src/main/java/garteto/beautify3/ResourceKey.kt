package garteto.beautify3

import garteto.layerdraw.Layer2
import garteto.layers.LayerLoader

/**
 * Equality and hash use all three fields. Mutating descriptor changes the hash of a stored key.
 */
data class ResourceKey(
    val loader: LayerLoader? = null,
    var descriptor: Layer2,
    val revision: Int = 0
)
