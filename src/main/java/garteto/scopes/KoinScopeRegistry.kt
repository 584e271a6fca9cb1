package garteto.scopes

import garteto.beautify3.scopeRegistry
import org.koin.core.scope.Scope

/** The app's open Koin scopes by id: the registry that `openScope` fills and `closeScope` empties. */
object KoinScopeRegistry {
    val scopes: MutableMap<String, Scope?>
        get() = scopeRegistry
}
