package garteto.layerdraw

/** The state that a canvas layer draws, under the name that the mask layer's source implements. */
typealias Layer = Layer2
