package garteto.qualifier

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named as koinNamed

/** Koin's qualifier of a scope or definition, under the name that the scope manager uses. */
typealias ScopeQualifier = Qualifier

/** Makes the qualifiers that the beautify tools' Koin scopes are created under. */
object ScopeQualifiers {
    /** Koin's qualifier for [name]. */
    fun named(name: String): ScopeQualifier = koinNamed(name)
}
