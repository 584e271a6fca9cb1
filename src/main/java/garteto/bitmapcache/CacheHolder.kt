package garteto.bitmapcache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Holds the in-memory cache of bitmaps by key, or none when no memory cache is kept.
 */
class CacheHolder(var lruCache: LruCache<String, Bitmap>?)
