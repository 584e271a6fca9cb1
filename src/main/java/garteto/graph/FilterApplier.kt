package garteto.graph

/** The steps that read values off a graph's images, as the landmark render has them. */
typealias FilterApplier = garteto.graphops.FilterApplier
