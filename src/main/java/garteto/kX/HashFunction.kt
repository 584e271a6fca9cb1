package garteto.kX

/** The app's hashing functions (garteto.hashing's) under the name that this package's users import. */
typealias HashFunction = garteto.hashing.HashFunction
