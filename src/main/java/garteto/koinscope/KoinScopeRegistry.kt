package garteto.koinscope

/** The app's open Koin scopes by id, under the name that this package's users import. */
typealias KoinScopeRegistry = garteto.scopes.KoinScopeRegistry
