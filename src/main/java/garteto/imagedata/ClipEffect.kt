package garteto.imagedata

import android.graphics.Bitmap

/** An effect on a clip, applied to the clip's frame: the bitmap it works on. */
class ClipEffect(private val bitmap: Bitmap) {
    fun bitmap(): Bitmap = bitmap
}
