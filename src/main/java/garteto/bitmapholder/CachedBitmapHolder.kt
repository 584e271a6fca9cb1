package garteto.bitmapholder

import android.graphics.Bitmap

/** A bitmap handed to the memory cache. */
interface CachedBitmapHolder {
    val bitmap: Bitmap
}
