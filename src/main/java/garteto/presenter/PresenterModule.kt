package garteto.presenter

import garteto.provider.InstanceProvider

/**
 * The providers that a presenter is built from.
 */
object PresenterModule {
    /** Hands out the cache store. */
    interface CacheProvider : InstanceProvider

    /** Hands out the network store. */
    interface NetworkProvider : InstanceProvider
}
