package garteto.di

import org.koin.core.component.KoinComponent

/** Finds the Koin container of an editor part, as garteto.injection.KoinAccess does. */
object KoinAccess {
    fun resolve(target: KoinComponent): KoinContainer = garteto.injection.KoinAccess.koinOf(target)

    /** The same container as [resolve]. */
    fun koinFor(target: KoinComponent): KoinContainer = resolve(target)
}
