package garteto.qualifier

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named as koinNamed

/** Makes the qualifiers that the beautify tools' Koin scopes are created under. */
object ScopeQualifiers {
    /** Koin's qualifier for [name]. */
    fun named(name: String): Qualifier = koinNamed(name)
}
