package garteto.presenter

/**
 * The providers that a presenter is built from.
 */
object PresenterModule {
    /** Hands out the cache store. */
    interface CacheProvider {
        fun get(): Any
    }

    /** Hands out the network store. */
    interface NetworkProvider {
        fun get(): Any
    }
}
