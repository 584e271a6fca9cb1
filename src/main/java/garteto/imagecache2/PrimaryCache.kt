/*
 * Serves image data for the ImageCache contract from the primary caches of a CacheHub: a memory
 * cache of byte-array/File pairs and a disk FileCache. loadPair and loadOutput read memory only
 * and never fall back to disk; callers reach disk through contains or loadFromDisk. loadFromDisk
 * copies what it finds into memory through putPair, so a later loadOutput for the same key can
 * answer without reading disk. writeFile stores bytes on disk only, so a caller wanting a memory
 * entry follows it with putPair using the returned File. Most calls log through the optional
 * logger, with texts built from this file's decode table.
 */
package garteto.imagecache2

import android.graphics.BitmapFactory
import java.io.File
import garteto.filecache.CacheHub
import garteto.tasks.InAppLogger

class PrimaryCache(
        val manager: CacheHub,
        val logger: InAppLogger?
) : ImageCache {

    /**
     * Returns the pair stored under key in memory, or null if absent; it reads with get, whereas
     * loadOutput reads with peek.
     */
    override fun loadPair(key: String): Pair<ByteArray, File>? {
        logger?.log(decodeString(60, 72, 9164), decodeString(11, 35, 9749) + key + decodeString(35, 60, 4947))
        return manager.primary.memoryCache.cache.get(key)
    }

    override fun contains(key: String): Boolean {
        logger?.log(decodeString(126, 138, 4250), decodeString(75, 99, 2823) + key + decodeString(99, 126, 485))
        // Answers from disk only, so a key held just in memory still yields false.
        return manager.primary.diskCache.find(key) != null
    }

    override fun loadOutput(key: String, outputType: OutputType): Any? {
        // Returns null when memory holds no entry; otherwise the result type follows outputType,
        // and FileMode returns the stored File without checking that it still exists.
        return manager.primary.memoryCache.cache.peek(key)?.let { pair: Pair<ByteArray, File> ->
            logger?.log(decodeString(184, 196, 8137), key + decodeString(155, 184, 4531))
            when (outputType) {
                // decodeByteArray returns null when the bytes are not a decodable image, so
                // BitmapMode can yield null even for a cached key.
                OutputType.BitmapMode -> BitmapFactory.decodeByteArray(pair.first, 0, pair.first.size)
                OutputType.BytesMode -> pair.first
                OutputType.FileMode -> pair.second
            }
        }
    }

    override fun writeFile(key: String, bytes: ByteArray): File {
        return manager.primary.diskCache.write(key, bytes)
    }

    override fun putPair(key: String, pair: Pair<ByteArray, File>): Boolean {
        logger?.log(decodeString(242, 254, 4738), decodeString(212, 219, 14) + key + decodeString(219, 242, 5013))
        // Returns the Boolean from put2 as is; this class adds no meaning of its own to it.
        return manager.primary.memoryCache.put2(key, pair)
    }

    override fun loadFromDisk(key: String, outputType: OutputType): Any? {
        logger?.log(decodeString(306, 318, 1637), decodeString(271, 301, 3625) + key + decodeString(301, 306, 1676))
        return manager.primary.diskCache.find(key)
                ?.let { file: File ->
                    logger?.log(decodeString(349, 361, 5833), key + decodeString(318, 349, 2920))
                    // When convert returns null the memory cache is left untouched, and BytesMode
                    // then returns null even though the file was found.
                    val bytes = convert(file)
                    if (bytes != null) {
                        putPair(key, Pair(bytes, file))
                    }
                    when (outputType) {
                        // Returns null if the found file no longer exists when decoding starts.
                        OutputType.BitmapMode -> if (file.exists()) {
                            val options = BitmapFactory.Options()
                            // A bounds-only pass reads the image header without allocating pixels;
                            // BitmapFactory leaves outWidth and outHeight at -1 when it cannot
                            // parse the file.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(file.path, options)
                            if (options.outWidth == -1 || options.outHeight == -1) {
                                null // bounds could not be read, so the file is no decodable image
                            } else {
                                // The full decode runs only after the bounds pass succeeded, and
                                // it can still return null if decoding fails.
                                BitmapFactory.decodeFile(file.absolutePath)
                            }
                        } else {
                            null
                        }
                        OutputType.BytesMode -> bytes
                        OutputType.FileMode -> file
                    }
                }
    }

    companion object {
        /**
         * Same XOR scheme as in CacheHolder but over this file's own table; each log call passes a
         * start, an end and a key, so (60, 72, ...) gives a 12-character tag.
         */
        private fun decodeString(
            startIndex: Int,
            endIndex: Int,
            key: Int
        ): String = CharArray(endIndex - startIndex) { index ->
            (encodedStrings[startIndex + index].toInt() xor key).toChar()
        }.joinToString("")
        private val encodedStrings = shortArrayOf(543, 520, 575, 541, 543, 532, 537, 527,
                4465, 4479, 4451, 9820, 9843, 9781, 9829, 9831, 9840,
                9830, 9840, 9851, 9825, 9785, 9781, 9826, 9852, 9849,
                9849, 9781, 9831, 9840, 9848, 9850, 9827, 9840, 9781,
                4979, 4919, 4914, 4903, 4914, 4979, 4917, 4897, 4924,
                4926, 4979, 4885, 4890, 4895, 4886, 4979, 4922, 4925,
                4990, 4926, 4918, 4926, 4924, 4897, 4906, 9098, 9125,
                9120, 9129, 9096, 9123, 9147, 9122, 9120, 9123, 9133,
                9128, 404, 410, 390, 2894, 2913, 2855, 2935, 2933,
                2914, 2932, 2914, 2921, 2931, 2859, 2855, 2928, 2926,
                2923, 2923, 2855, 2933, 2914, 2922, 2920, 2929, 2914,
                2855, 453, 385, 388, 401, 388, 453, 387, 407, 394,
                392, 453, 419, 428, 425, 416, 453, 385, 396, 406, 398,
                456, 392, 384, 392, 394, 407, 412, 4316, 4339, 4342,
                4351, 4318, 4341, 4333, 4340, 4342, 4341, 4347, 4350,
                2280, 2278, 2298, 406, 400, 387, 396, 401, 388, 397,
                400, 399, 438, 397, 9772, 9762, 9790, 4499, 4567, 4562,
                4551, 4562, 4499, 4565, 4572, 4550, 4573, 4567, 4499,
                4570, 4573, 4499, 4597, 4602, 4607, 4598, 4499, 4570,
                4573, 4510, 4574, 4566, 4574, 4572, 4545, 4554, 8079,
                8096, 8101, 8108, 8077, 8102, 8126, 8103, 8101, 8102,
                8104, 8109, 1744, 1741, 6025, 6023, 6043, 3912, 3917,
                3928, 3917, 7966, 7952, 7948, 5387, 5390, 5403, 5390,
                93, 111, 120, 103, 96, 105, 46, 5045, 5105, 5108, 5089,
                5108, 5045, 5116, 5115, 5045, 5075, 5084, 5081, 5072,
                5045, 5116, 5115, 5048, 5112, 5104, 5112, 5114, 5095,
                5100, 4804, 4843, 4846, 4839, 4806, 4845, 4853, 4844,
                4846, 4845, 4835, 4838, 5627, 5621, 5609, 779, 781,
                798, 785, 780, 793, 784, 781, 786, 811, 784, 6400,
                6414, 6418, 3695, 3680, 3685, 3692, 3593, 3680, 3655,
                3588, 3684, 3660, 3652, 3654, 3675, 3664, 3593, 3658,
                3656, 3658, 3649, 3660, 3593, 3652, 3648, 3674, 3674,
                3593, 3663, 3654, 3675, 3593, 1708, 1768, 1773, 1784,
                1773, 1571, 1548, 1545, 1536, 1569, 1546, 1554, 1547,
                1545, 1546, 1540, 1537, 2888, 2828, 2825, 2844, 2825,
                2888, 2830, 2823, 2845, 2822, 2828, 2888, 2817, 2822,
                2888, 2862, 2849, 2852, 2861, 2888, 2828, 2817, 2843,
                2819, 2888, 2821, 2829, 2821, 2823, 2842, 2833, 5775,
                5792, 5797, 5804, 5773, 5798, 5822, 5799, 5797, 5798,
                5800, 5805
        )
    }

}
