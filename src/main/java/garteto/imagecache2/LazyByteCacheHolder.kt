/*
 * Lazily builds a disk cache and a memory cache of byte array and file pairs. Each one uses
 * double-checked locking on its own volatile field and lock. The first caller to find a field null
 * creates the cache under the lock, and later callers read it without locking. calculateMaxSize
 * sets the memory cache size and logs the config.
 */
package garteto.imagecache2

import garteto.filecache.FileCache
import garteto.filecache.SizedCache
import garteto.tasks.InAppLogger
import java.io.File

class LazyByteCacheHolder(val config: CacheConfig, val logger: InAppLogger?) {
    @JvmField
    @Volatile
    var byteCache: SizedCache<Pair<ByteArray, File>>? = null // double check locking

    @JvmField
    @Volatile
    var diskCache: FileCache? = null // double check locking
    /**
     * With separate locks, a thread creating the byte cache never blocks a thread creating the
     * disk cache.
     */
    private val byteCacheLock = Any()
    private val diskCacheLock = Any()

    fun getDiskCache(): FileCache {
        if (diskCache == null) {
            synchronized(diskCacheLock) {
                if (diskCache == null) {
                    // Only config.directory comes from the config. The size passed is the fixed 5
                    // * 1024, and diskSize is not used here.
                    diskCache = FileCache(directory = config.directory, maxBytes = 5 * 1024, listener = logger)
                }
            }
        }
        return diskCache!!
    }

    fun getByteCache(): SizedCache<Pair<ByteArray, File>> {
        if (byteCache == null) {
            synchronized(byteCacheLock) {
                if (byteCache == null) {
                    // calculateMaxSize, and so its log line, runs only while the cache is being
                    // created.
                    byteCache = SizedCache(maxSize = calculateMaxSize())
                }
            }
        }
        return byteCache!!
    }

    /**
     * returns the configured memory size
     */
    private fun calculateMaxSize(): Int {
        val kbMemory = config.memorySize
        // Uses the memory size: diskSize 2048 and memorySize 512 give 512. toInt keeps only the
        // low 32 bits, so the result must fit in Int.
        val kbCommon = kbMemory.toInt()
        // Nothing is built for the log when the logger is null.
        logger?.let {
            val disk = decodeString(6, 34, 1672) + config.diskSize
            val memory = decodeString(34, 51, 8419) + config.memorySize
            val common = decodeString(51, 64, 8558) + kbCommon
            logger.log(disk + memory + common)
        }
        return kbCommon
    }

    private companion object {
        private val encodedStrings = shortArrayOf(3602, 3614, 3615, 3607, 3608, 3606, 1704, 1743, 1761, 1774, 1704,
            1771, 1769, 1771, 1760, 1773, 1714, 1714, 1704, 1765, 1769, 1776, 1701, 1765, 1773, 1765, 1703, 1721, 1720,
            1722, 1724, 1704, 1717, 1704, 8399, 8387, 8334, 8330, 8333, 8352, 8322, 8320, 8331, 8326, 8368, 8330, 8345,
            8326, 8387, 8414, 8387, 8514, 8526, 8477, 8459, 8450, 8459, 8461, 8474, 8459, 8458, 8526, 8531, 8526)

        /**
         * Each output char is the table entry at start + index XORed with key; start greater than
         * end makes CharArray throw.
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
