package garteto.buffers

/** The maker of an image graph's values, as the colouring graph has it. */
typealias ImageBufferFactory = garteto.imagebuffer.ImageBufferFactory
