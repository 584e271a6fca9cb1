package garteto.filecache

import garteto.imagecache2.CacheHolder
import garteto.imagecache2.LazyBitmapCacheHolder

/**
 * The in-app messages' image caches: two byte caches, each with its memory and disk parts, and [holder], whose
 * memory part keeps decoded bitmaps.
 */
class CacheHub(val primary: CacheHolder, val secondary: CacheHolder, val holder: LazyBitmapCacheHolder)
