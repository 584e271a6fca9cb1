package garteto.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/** Finds the Koin container of an editor part. */
object KoinAccess {
    /** The application's Koin container, which every editor part shares; throws while Koin is not started. */
    fun koinOf(target: KoinComponent): Koin = GlobalContext.get()
}
