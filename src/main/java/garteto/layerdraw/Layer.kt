package garteto.layerdraw

/**
 * The state that a canvas layer draws: each LayerBase holds one, and the canvas picks the layer by its type.
 */
interface Layer
