package garteto.bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtils {
    /** Decodes the image asset at [path]; throws if there is none. */
    @JvmStatic
    fun loadBitmap(context: Context, path: String): Bitmap =
        context.assets.open(path).use { BitmapFactory.decodeStream(it) }
}
