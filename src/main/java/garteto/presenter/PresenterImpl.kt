package garteto.presenter

import garteto.cache.CacheStore
import garteto.network.NetworkStore

/**
 * A presenter over its two data stores, the local cache and the network.
 */
class PresenterImpl(val cacheStore: CacheStore, val networkStore: NetworkStore)
