package garteto.content

/** A context's colours, drawables, system services and permission state: garteto.resources holds them. */
typealias ColorResources = garteto.resources.ColorResources
