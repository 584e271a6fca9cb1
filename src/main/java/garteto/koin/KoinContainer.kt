package garteto.koin

/** Koin's container under the name that the subscription code imports. */
typealias KoinContainer = garteto.di.KoinContainer
