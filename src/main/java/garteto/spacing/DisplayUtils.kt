package garteto.spacing

/** Sizes of the screen: garteto.display holds them. */
typealias DisplayUtils = garteto.display.DisplayUtils
