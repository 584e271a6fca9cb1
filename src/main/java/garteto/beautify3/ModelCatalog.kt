package garteto.beautify3

/**
 * The models a tool knows of; the relight settings count them.
 */
interface ModelCatalog {
    fun count(): Int
}
