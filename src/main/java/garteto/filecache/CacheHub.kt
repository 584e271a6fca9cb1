package garteto.filecache

import garteto.imagecache2.CacheHolder

/** The in-app messages' two image caches, each with its memory and disk parts. */
class CacheHub(val primary: CacheHolder, val secondary: CacheHolder)
