/*
 * Lazily builds one disk cache and one memory cache from a CacheConfig and hands them out through
 * the diskCache and memoryCache getters. Each getter returns its backing field when set. Otherwise
 * it takes its own lock, checks the field again and only then creates and stores the instance, so
 * concurrent first calls through a getter create a single instance. The memory cache capacity
 * comes from computeMaxSize, which is called only at that creation.
 */
package garteto.imagecache2

import java.io.File
import garteto.filecache.FileCache
import garteto.filecache.SizedCache
import garteto.tasks.InAppLogger

class CacheHolder(
        val config: CacheConfig,
        val logger: InAppLogger?
) {

    /**
     * Separate locks let the first creation of one cache proceed without waiting on the other.
     */
    val memoryLock = Any()
    val diskLock = Any()

    var memoryCacheInstance: SizedCache<Pair<ByteArray, File>>? = null
    var diskCacheInstance: FileCache? = null

    val diskCache: FileCache
            get() = diskCacheInstance ?: synchronized(diskLock) {
                // 5 * 1024 evaluates to 5120 and is passed unchanged as FileCache's second
                // argument.
                diskCacheInstance ?: FileCache(config.directory, 5 * 1024, logger).also { diskCacheInstance = it }
            }

    val memoryCache: SizedCache<Pair<ByteArray, File>>
        get() = memoryCacheInstance ?: synchronized(memoryLock) {
            memoryCacheInstance ?: SizedCache<Pair<ByteArray, File>>(computeMaxSize()).also { memoryCacheInstance = it }
        }

    fun computeMaxSize(): Int {
        // Uses the memory size, e.g. diskSize 2048 and memorySize 1024 give 1024.
        val sizeKb = config.memorySize.toInt()
        // Logging is skipped when logger is null; diskSize appears only in this message and never
        // affects the returned size.
        logger?.log(StringBuilder(decodeString(6, 35, 8656)).append(config.diskSize)
                .append(decodeString(35, 52, 4216)).append(config.memorySize)
                .append(decodeString(52, 65, 4422)).append(sizeKb).toString())
        return sizeKb
    }

    companion object {
        /**
         * Builds a string of endIndex - startIndex characters by XORing each table entry in that
         * range with key, so (6, 35, ...) yields 29 characters.
         */
        private fun decodeString(
            startIndex: Int,
            endIndex: Int,
            key: Int
        ): String = CharArray(endIndex - startIndex) { index ->
            (encodedStrings[startIndex + index].toInt() xor key).toChar()
        }.joinToString("")
        private val encodedStrings = shortArrayOf(5715, 5727, 5726, 5718, 5719, 5719,
                8688, 8598, 8633, 8636, 8629, 8688, 8627, 8625, 8627,
                8632, 8629, 8682, 8682, 8688, 8637, 8625, 8616, 8701,
                8637, 8629, 8637, 8703, 8673, 8672, 8674, 8676, 8688,
                8685, 8688, 4180, 4184, 4117, 4113, 4118, 4155, 4121,
                4123, 4112, 4125, 4139, 4113, 4098, 4125, 4184, 4165,
                4184, 4458, 4454, 4405, 4387, 4394, 4387, 4389, 4402,
                4387, 4386, 4454, 4475, 4454
        )
    }
}
