/*
 * Implements ImageCache exactly as PrimaryCache does, but every lookup and write goes to the
 * secondary caches of the same CacheHub. Memory is a cache of byte-array/File pairs and disk is a
 * FileCache. loadPair and loadOutput consult memory alone and return null on a miss. contains and
 * loadFromDisk consult disk, and loadFromDisk also fills memory through putPair when the file
 * converts to bytes. writeFile leaves memory unchanged, so pairing its returned File with the
 * bytes in putPair is up to the caller. Log texts are decoded from this file's own table, with
 * offsets that differ from PrimaryCache's.
 */
package garteto.imagecache2

import android.graphics.BitmapFactory
import java.io.File
import garteto.filecache.CacheHub
import garteto.tasks.InAppLogger

class SecondaryCache(
        val manager: CacheHub,
        val logger: InAppLogger?
) : ImageCache {

    /**
     * Reads with get, so a miss returns null and never triggers a disk lookup.
     */
    override fun loadPair(key: String): Pair<ByteArray, File>? {
        logger?.log(decodeString(59, 71, 9751), decodeString(11, 35, 998) + key + decodeString(35, 59, 5647))
        return manager.secondary.memoryCache.cache.get(key)
    }

    override fun contains(key: String): Boolean {
        logger?.log(decodeString(124, 136, 1348), decodeString(74, 98, 3948) + key + decodeString(98, 124, 6708))
        // Presence is judged by the disk index only; an entry that exists only in memory reports
        // false.
        return manager.secondary.diskCache.find(key) != null
    }

    override fun loadOutput(key: String, outputType: OutputType): Any? {
        // On a miss the peek yields null and nothing is logged; on a hit the pair is turned into
        // the form outputType asks for.
        return manager.secondary.memoryCache.cache.peek(key)?.let { pair: Pair<ByteArray, File> ->
            logger?.log(decodeString(181, 193, 1417), key + decodeString(153, 181, 164))
            when (outputType) {
                // The bytes are decoded on every call, so repeated BitmapMode requests for the
                // same key produce separate Bitmap objects, and undecodable bytes give null.
                OutputType.BitmapMode -> BitmapFactory.decodeByteArray(pair.first, 0, pair.first.size)
                OutputType.BytesMode -> pair.first
                // The File comes from the stored pair and may point to a file that has been
                // removed since it was cached.
                OutputType.FileMode -> pair.second
            }
        }
    }

    override fun writeFile(key: String, bytes: ByteArray): File {
        return manager.secondary.diskCache.write(key, bytes)
    }

    override fun putPair(key: String, pair: Pair<ByteArray, File>): Boolean {
        logger?.log(decodeString(238, 250, 3535), decodeString(209, 216, 198) + key + decodeString(216, 238, 987))
        // Whatever put2 returns is handed back unchanged.
        return manager.secondary.memoryCache.put2(key, pair)
    }

    override fun loadFromDisk(key: String, outputType: OutputType): Any? {
        logger?.log(decodeString(301, 313, 4043), decodeString(267, 296, 2174) + key + decodeString(296, 301, 2797))
        return manager.secondary.diskCache.find(key)
                ?.let { file: File ->
                    logger?.log(decodeString(343, 355, 940), key + decodeString(313, 343, 4193))
                    // A null from convert skips the memory insert, which is why BytesMode below
                    // can return null for a file that exists.
                    val bytes = convert(file)
                    if (bytes != null) {
                        putPair(key, Pair(bytes, file))
                    }
                    when (outputType) {
                        // A file that find returned but that is gone by now gives null instead of
                        // a decode attempt.
                        OutputType.BitmapMode -> if (file.exists()) {
                            val options = BitmapFactory.Options()
                            // Only the header is parsed in this pass; -1 in either dimension means
                            // the file is not a readable image, so no full decode is tried.
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(file.path, options)
                            if (options.outWidth == -1 || options.outHeight == -1) {
                                null // bounds could not be read, so the file is no decodable image
                            } else {
                                // Full decode of the same file, reached only when both dimensions
                                // were read.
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
         * XORs entries startIndex until endIndex with key, one character each, so (59, 71, ...)
         * gives a 12-character string; a range past the table's end throws.
         */
        private fun decodeString(
            startIndex: Int,
            endIndex: Int,
            key: Int
        ): String = CharArray(endIndex - startIndex) { index ->
            (encodedStrings[startIndex + index].toInt() xor key).toChar()
        }.joinToString("")
        private val encodedStrings = shortArrayOf(3267, 3284, 3299, 3265, 3267, 3272,
                3269, 3283, 8753, 8767, 8739,
                943, 896, 966, 918, 916, 899, 917, 899, 904, 914, 970,
                966, 913, 911, 906, 906, 966, 916, 899, 907, 905, 912,
                899, 966, 5679, 5739, 5742, 5755, 5742, 5679, 5737,
                5757, 5728, 5730, 5679, 5704, 5702, 5705, 5679, 5734,
                5729, 5666, 5730, 5738, 5730, 5728, 5757, 5750, 9809,
                9854, 9851, 9842, 9811, 9848, 9824, 9849, 9851, 9848,
                9846, 9843, 3401, 3399, 3419, 3877, 3850, 3916, 3868,
                3870, 3849, 3871, 3849, 3842, 3864, 3904, 3916, 3867,
                3845, 3840, 3840, 3916, 3870, 3849, 3841, 3843, 3866,
                3849, 3916, 6676, 6736, 6741, 6720, 6741, 6676, 6738,
                6726, 6747, 6745, 6676, 6771, 6781, 6770, 6676, 6736,
                6749, 6727, 6751, 6681, 6745, 6737, 6745, 6747, 6726,
                6733, 1282, 1325, 1320, 1313, 1280, 1323, 1331, 1322,
                1320, 1323, 1317, 1312, 7769, 7767, 7755, 9167, 9161,
                9178, 9173, 9160, 9181, 9172, 9161, 9174, 9199, 9172,
                1406, 1392, 1388, 132, 192, 197, 208, 197, 132, 194,
                203, 209, 202, 192, 132, 205, 202, 132, 227, 237, 226,
                132, 205, 202, 137, 201, 193, 201, 203, 214, 221, 1487,
                1504, 1509, 1516, 1485, 1510, 1534, 1511, 1509, 1510,
                1512, 1517, 7048, 7061, 6773, 6779, 6759, 1098, 1103,
                1114, 1103, 2880, 2894, 2898, 303, 298, 319, 298, 149,
                167, 176, 175, 168, 161, 230, 1019, 959, 954, 943,
                954, 1019, 946, 949, 1019, 924, 914, 925, 1019, 946,
                949, 1014, 950, 958, 950, 948, 937, 930, 3465, 3494,
                3491, 3498, 3467, 3488, 3512, 3489, 3491, 3488, 3502,
                3499, 4176, 4190, 4162, 4229, 4227, 4240, 4255, 4226,
                4247, 4254, 4227, 4252, 4261, 4254, 6319, 6305, 6333,
                2105, 2103, 2104, 2142, 2103, 2064, 2131, 2099, 2075,
                2067, 2065, 2060, 2055, 2142, 2077, 2079, 2077, 2070,
                2075, 2142, 2067, 2071, 2061, 2061, 2142, 2072, 2065,
                2060, 2142, 2765, 2697, 2700, 2713, 2700, 3981, 4002,
                4007, 4014, 3983, 4004, 4028, 4005, 4007, 4004, 4010,
                4015, 4161, 4101, 4096, 4117, 4096, 4161, 4103, 4110,
                4116, 4111, 4101, 4161, 4104, 4111, 4161, 4134, 4136,
                4135, 4161, 4101, 4104, 4114, 4106, 4161, 4108, 4100,
                4108, 4110, 4115, 4120, 1002, 965, 960, 969, 1000,
                963, 987, 962, 960, 963, 973, 968
        )
    }

}
