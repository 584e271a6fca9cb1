package garteto.callbacks

/** A callback of three arguments: a Kotlin function type. */
typealias ColorPickedCallback<P1, P2, P3, R> = (P1, P2, P3) -> R
