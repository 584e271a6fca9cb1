package garteto.params

/**
 * The parameters of an image in the native image engine's graph (a source node's default
 * parameters).
 */
class ImageParams
