package garteto.scopes

/** The app's open Koin scopes by id, under the name that the beautify screen's scope look-up uses. */
typealias ScopeRegistry = KoinScopeRegistry
