package garteto.layers

/**
 * The owner of a canvas layer's state: the canvas hands it to the layer as its callback.
 */
interface LayerLoader
