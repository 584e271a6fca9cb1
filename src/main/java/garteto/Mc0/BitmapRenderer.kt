package garteto.Mc0

/** A function of four arguments, as the tools' finishing actions implement it. */
typealias BitmapRenderer<A, B, C, D, R> = (A, B, C, D) -> R
