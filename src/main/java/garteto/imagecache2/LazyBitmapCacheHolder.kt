/*
 * Creates its disk cache and bitmap memory cache only on first request. It uses double-checked
 * locking on volatile fields, so concurrent callers build each cache at most once. Each cache has
 * its own lock, so building one never waits on the other. The memory cache's size comes from
 * calculateMaxSize, which also logs the config.
 */
package garteto.imagecache2

import android.graphics.Bitmap
import garteto.filecache.FileCache
import garteto.filecache.SizedCache
import garteto.tasks.InAppLogger
import java.io.File

class LazyBitmapCacheHolder(val config: CacheConfig, val logger: InAppLogger?) {
    @JvmField
    @Volatile
    var bitmapCache: SizedCache<Pair<Bitmap, File>>? = null // double check locking
    @JvmField
    @Volatile
    var diskCache: FileCache? = null // double check locking
    private val bitmapCacheLock = Any()
    private val diskCacheLock = Any()

    fun getDiskCache(): FileCache {
        if (diskCache == null) {
            synchronized(diskCacheLock) {
                if (diskCache == null) {
                    // The limit given to FileCache is the fixed 5 * 1024. Only the directory is
                    // taken from the config here.
                    diskCache = FileCache(directory = config.directory, maxBytes = 5 * 1024, listener = logger)
                }
            }
        }
        // The outer null check lets calls after creation skip the lock. Volatile makes the
        // assigned cache visible to those unlocked reads.
        return diskCache!!
    }

    fun getBitmapCache(): SizedCache<Pair<Bitmap, File>> {
        if (bitmapCache == null) {
            synchronized(bitmapCacheLock) {
                if (bitmapCache == null) {
                    // calculateMaxSize, with its log line, runs only while the cache is being
                    // created under the lock.
                    bitmapCache = SizedCache(maxSize = calculateMaxSize())
                }
            }
        }
        return bitmapCache!!
    }

    /**
     * returns the configured memory size
     */
    private fun calculateMaxSize(): Int {
        val kbMemory = config.memorySize
        // Uses the memory size: diskSize 4000 and memorySize 1000 give 1000. toInt keeps only
        // the low 32 bits, so the value must fit in Int.
        val kbCommon = kbMemory.toInt()
        // The message is assembled only when a logger is present.
        logger?.let {
            val disk = decodeString(6, 35, 6077) + config.diskSize
            val memory = decodeString(35, 52, 4578) + config.memorySize
            val common = decodeString(52, 65, 3471) + kbCommon
            logger.log(disk + memory + common)
        }
        return kbCommon
    }

    private companion object {
        private val encodedStrings = shortArrayOf(4509, 4497, 4496, 4504, 4503, 4505, 6132, 6096, 6108, 6106, 6104,
            6045, 6110, 6108, 6110, 6101, 6104, 6023, 6023, 6045, 6096, 6108, 6085, 6032, 6096, 6104, 6096, 6034, 6028,
            6029, 6031, 6025, 6045, 6016, 6045, 4558, 4546, 4495, 4491, 4492, 4513, 4483, 4481, 4490, 4487, 4529, 4491,
            4504, 4487, 4546, 4575, 4546, 3491, 3503, 3580, 3562, 3555, 3562, 3564, 3579, 3562, 3563, 3503, 3506, 3503)

        /**
         * XOR-decodes [start, end) of the table with key; equal bounds give an empty string.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
