package garteto.splitinstall

/** The provider of three providers' values that the handlers make. */
typealias TripleProvider = CombinedProvider
