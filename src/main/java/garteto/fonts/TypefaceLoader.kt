package garteto.fonts

/** The font loader under the name that this package's callers import. */
typealias TypefaceLoader = garteto.font.TypefaceLoader
