package garteto.imageops

/** The maker of an image graph's values, as the tools have it. */
typealias ImageBufferFactory = garteto.imagebuffer.ImageBufferFactory
