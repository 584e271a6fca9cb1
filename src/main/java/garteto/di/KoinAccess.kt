package garteto.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Finds the Koin container of an editor part, as garteto.injection.KoinAccess does. */
object KoinAccess {
    fun resolve(target: KoinComponent): Koin = garteto.injection.KoinAccess.koinOf(target)

    /** The same container as [resolve]. */
    fun koinFor(target: KoinComponent): Koin = resolve(target)
}
