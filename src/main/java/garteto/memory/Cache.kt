package garteto.memory

/** A memory cache of encoded images, held by the image helpers while one is set up. */
interface Cache
