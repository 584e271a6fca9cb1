package garteto.graph

/** The maker of an image graph's values, as the landmark render has it. */
typealias ImageBufferFactory = garteto.imagebuffer.ImageBufferFactory
