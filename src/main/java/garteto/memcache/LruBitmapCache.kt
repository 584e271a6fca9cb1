package garteto.memcache

import com.beautify.studio.impl.setup.useCase.MemoryInfoHolder
import garteto.bitmapcache.CacheHolder
import garteto.bitmapholder.BitmapHolder
import garteto.bitmapholder.CachedBitmapHolder

/**
 * Keeps bitmaps in the in-memory [android.util.LruCache] of a [CacheHolder],
 * keyed by the key of a [MemoryInfoHolder].
 */
class LruBitmapCache(
    val store: CacheHolder
) : InfoSource<MemoryInfoHolder> {

    /**
     * When the holder has no lruCache, put, remove and get do nothing.
     */
    override suspend fun put(bitmap: CachedBitmapHolder, infoHolder: MemoryInfoHolder) {
        store.lruCache?.put(infoHolder.key, bitmap.bitmap)
    }

    override suspend fun remove(infoHolder: MemoryInfoHolder) {
        store.lruCache?.remove(infoHolder.key)
    }

    override suspend fun get(infoHolder: MemoryInfoHolder): BitmapHolder? {
        // A fresh BitmapHolder wraps each hit; null on a miss or with no cache.
        return store.lruCache?.get(infoHolder.key)?.let { BitmapHolder(it) }
    }
}
