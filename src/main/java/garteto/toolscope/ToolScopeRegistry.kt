package garteto.toolscope

/** The app's open Koin scopes by id, under the name that the offline tools' scope look-up uses. */
typealias ToolScopeRegistry = garteto.scopes.KoinScopeRegistry
