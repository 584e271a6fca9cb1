package garteto.bitmapholder

import android.graphics.Bitmap

/** A loaded image info result: the bitmap it holds. */
interface InfoResult {
    val bitmap: Bitmap
}
