package garteto.container

/** The Koin container that editor parts take their dependencies from: Koin's Koin. */
typealias KoinContainer = org.koin.core.Koin
