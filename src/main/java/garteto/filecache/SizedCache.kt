package garteto.filecache

import io.sentry.cache.i
import garteto.log.AppUtils

class SizedCache<T>(val maxSize: Int) {

    val cache = i(maxSize)

    /**
     * Stores provided [bitmap] as [key] value.
     *
     * @return `false` if provided [bitmap] is heavier than [maxSize].
     */
    fun put2(key: String, bitmap: Pair<*, *>): Boolean {
        // The estimate is in KB, so maxSize is taken as a KB limit.
        val bitmapKb = AppUtils.estimateBitmapSizeKb(bitmap)
        // We provide only value bitmaps with size not more than maxSize.
        return if (bitmapKb > maxSize) {
            // Ensure there is no older value.
            cache.e(key)
            false
        } else {
            // Values within the limit go straight into the backing cache.
            cache.b.put(key, bitmap)
            true
        }
    }
    companion object {
        private val encodedStrings = shortArrayOf(5164, 5156, 5164, 5166, 5171, 5176, 5122, 
            5152, 5154, 5161, 5156, 223, 209, 205, 9124, 9139, 9150, 9127, 9143, 4490, 4484, 4504, 448, 471, 474, 451, 467)

        private fun decodeString(start: Int, end: Int, key: Int): String {
            return String(CharArray(end - start) { ((encodedStrings[start + it].toInt()) xor key).toChar() })
        }
    }
}
