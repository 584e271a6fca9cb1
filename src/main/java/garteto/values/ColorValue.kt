package garteto.values

/** A colour input of a tool's image graph, as the colouring graph has it. */
typealias ColorValue = garteto.colors.ColorValue
