package garteto.colors

/** A colour input of a tool's image graph. */
class ColorValue
