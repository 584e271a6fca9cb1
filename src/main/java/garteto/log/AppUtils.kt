package garteto.log

import android.graphics.Bitmap

/** Size estimates of cached values, in kilobytes. */
object AppUtils {
    /** The kilobytes a cached value takes: a bitmap's pixel bytes or a byte array's length (the pair's first). */
    fun estimateBitmapSizeKb(value: Pair<*, *>): Int = when (val first = value.first) {
        is Bitmap -> first.byteCount / 1024
        is ByteArray -> estimateBytesSizeKb(first)
        else -> 0
    }

    fun estimateBytesSizeKb(bytes: ByteArray): Int = bytes.size / 1024
}
