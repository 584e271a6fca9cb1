package garteto.kX

/** The merged string function of the analytics task manager: garteto.hashing holds it. */
typealias HashFunction = garteto.hashing.HashFunction
