package garteto.memcache

import garteto.bitmapholder.BitmapHolder
import garteto.bitmapholder.CachedBitmapHolder

/**
 * A store of bitmaps, each kept under the place that [T] tells: put one there, remove it, or get it back.
 */
interface InfoSource<T> {
    suspend fun put(bitmap: CachedBitmapHolder, infoHolder: T)

    suspend fun remove(infoHolder: T)

    /** The bitmap kept under [infoHolder], or null when there is none. */
    suspend fun get(infoHolder: T): BitmapHolder?
}
