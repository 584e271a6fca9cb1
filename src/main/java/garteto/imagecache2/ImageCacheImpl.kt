/*
 * Serves cached images by key from two tiers reached through provider.holder: a memory cache of
 * bitmap and file pairs, and a disk cache of files. A disk read decodes the file, and a successful
 * decode is copied into memory through putPair, so a later getFromMemory call can hit. Callers
 * pick the result shape with OutputType: the bitmap, bytes or the backing file. Every log call
 * goes through the optional logger and is skipped when the logger is null.
 */
package garteto.imagecache2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import garteto.filecache.CacheHub
import garteto.tasks.InAppLogger
import java.io.ByteArrayOutputStream
import java.io.File

class ImageCacheImpl(val provider: CacheHub, val logger: InAppLogger?) : BitmapImageCache {
    /**
     * Logs the key before the lookup. It returns whatever the memory cache's indexing operator
     * yields, null included, and never touches disk.
     */
    override fun loadPair(key: String): Pair<Bitmap, File>? {
        logger?.log(decodeString(61, 73, 471), decodeString(11, 35, 3553) + key + decodeString(35, 61, 9321))
        return provider.holder.getBitmapCache().cache[key]
    }



    /**
     * Consults only the disk tier through find; the memory tier is not checked.
     */
    override fun contains(key: String): Boolean {
        logger?.log(decodeString(128, 140, 1125), decodeString(76, 100, 130) + key + decodeString(100, 128, 5231))
        return provider.holder.getDiskCache().find(key) != null
    }



    override fun getFromMemory(key: String, type: OutputType): Any? {
        // A miss returns null before any logging, so the log line marks only memory hits.
        val (bitmap, file) = provider.holder.getBitmapCache().cache.lookup(key) ?: return null
        logger?.let { logger.log(decodeString(187, 199, 1785), key + decodeString(157, 187, 7216)) }
        return when (type) {
            OutputType.BitmapMode -> bitmap
            OutputType.BytesMode -> {
                val stream = ByteArrayOutputStream()
                // Re-encodes the bitmap as PNG and builds a fresh array on each call. PNG is
                // lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.toByteArray()
            }
            OutputType.FileMode -> file
        }
    }

    /**
     * Hands the bytes straight to the disk cache and returns the File it reports; nothing is
     * placed in memory here.
     */
    override fun writeFile(key: String, bytes: ByteArray): File {
        return provider.holder.getDiskCache().write(key, bytes)
    }

    override fun putPair(key: String, pair: Pair<Bitmap, File>): Boolean {
        logger?.log(decodeString(304, 316, 7849), decodeString(273, 280, 1397) + key + decodeString(280, 304, 65))
        // The Boolean is whatever put2 on the memory cache reports.
        return provider.holder.getBitmapCache().put2(key, pair)
    }

    override fun getFromDisk(key: String, type: OutputType): Any? {
        logger?.log(decodeString(369, 381, 8090), decodeString(333, 364, 4455) + key + decodeString(364, 369, 7830))
                    // Only a disk miss returns null. Once a file is found, a result is returned
                    // for every type, even when decoding fails.
                    val file = provider.holder.getDiskCache().find(key) ?: return null
                    logger?.log(decodeString(413, 425, 5581), key + decodeString(381, 413, 1268))
                    val options = BitmapFactory.Options()
                    val bitmap: Bitmap? = if (file.exists()) {
                        // The bounds-only pass reads the header without allocating pixels.
                        // BitmapFactory leaves outWidth or outHeight at -1 when it cannot read the
                        // image; the full decode is then skipped and bitmap stays null.
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(file.path, options)
                        if (options.outWidth == -1 || options.outHeight == -1) null
                        else                         BitmapFactory.decodeFile(file.absolutePath)
                    } else {
                        // A file that the disk cache reports but that is gone from storage also
                        // yields a null bitmap, yet FileMode still returns that File.
                        null
                    }
                    // можно закинуть поместить в память с тем же файлом
                    bitmap?.let { putPair(key, bitmap to file) }

              // BitmapMode can return null here while the other modes return values built from the
              // same file. BytesMode wraps the file in FileBytesConverter rather than using the
              // decoded bitmap.
              return when(type) {
                    OutputType.BitmapMode -> bitmap
                    OutputType.BytesMode -> FileBytesConverter(file)
                    OutputType.FileMode -> file
                }
    }

    private companion object {
        private val encodedStrings = shortArrayOf(7764, 7747, 7796, 7766, 7764, 7775, 7762, 7748, 853, 859, 839, 3496,
            3463, 3521, 3473, 3475, 3460, 3474, 3460, 3471, 3477, 3533, 3521, 3478, 3464, 3469, 3469, 3521, 3475, 3460,
            3468, 3470, 3479, 3460, 3521, 9289, 9229, 9224, 9245, 9224, 9289, 9231, 9243, 9222, 9220, 9289, 9248, 9252,
            9256, 9262, 9260, 9289, 9216, 9223, 9284, 9220, 9228, 9220, 9222, 9243, 9232, 401, 446, 443, 434, 403, 440,
            416, 441, 443, 440, 438, 435, 3057, 3071, 3043, 203, 228, 162, 242, 240, 231, 241, 231, 236, 246, 174, 162,
            245, 235, 238, 238, 162, 240, 231, 239, 237, 244, 231, 162, 5199, 5131, 5134, 5147, 5134, 5199, 5129, 5149,
            5120, 5122, 5199, 5158, 5154, 5166, 5160, 5162, 5199, 5131, 5126, 5148, 5124, 5186, 5122, 5130, 5122, 5120,
            5149, 5142, 1059, 1036, 1033, 1024, 1057, 1034, 1042, 1035, 1033, 1034, 1028, 1025, 9697, 9711, 9715, 2912,
            2918, 2933, 2938, 2919, 2930, 2939, 2918, 2937, 2880, 2939, 289, 303, 307, 7184, 7252, 7249, 7236, 7249,
            7184, 7254, 7263, 7237, 7262, 7252, 7184, 7257, 7262, 7184, 7257, 7261, 7249, 7255, 7253, 7184, 7257, 7262,
            7197, 7261, 7253, 7261, 7263, 7234, 7241, 1727, 1680, 1685, 1692, 1725, 1686, 1678, 1687, 1685, 1686, 1688,
            1693, 5140, 5135, 5142, 5142, 5210, 5145, 5147, 5140, 5140, 5141, 5134, 5210, 5144, 5151, 5210, 5145, 5147,
            5129, 5134, 5210, 5134, 5141, 5210, 5140, 5141, 5140, 5207, 5140, 5135, 5142, 5142, 5210, 5134, 5123, 5130,
            5151, 5210, 5147, 5140, 5150, 5128, 5141, 5139, 5150, 5204, 5149, 5128, 5147, 5130, 5138, 5139, 5145, 5129,
            5204, 5176, 5139, 5134, 5143, 5147, 5130, 5089, 5103, 5107, 7000, 7005, 6984, 7005, 8401, 8415, 8387, 7261,
            7256, 7245, 7256, 1318, 1300, 1283, 1308, 1307, 1298, 1365, 97, 37, 32, 53, 32, 97, 40, 47, 97, 8, 12, 0, 6,
            4, 97, 40, 47, 108, 44, 36, 44, 46, 51, 56, 7919, 7872, 7877, 7884, 7917, 7878, 7902, 7879, 7877, 7878, 7880,
            7885, 4846, 4832, 4860, 2955, 2957, 2974, 2961, 2956, 2969, 2960, 2957, 2962, 2987, 2960, 5704, 5702, 5722,
            4398, 4394, 4390, 4384, 4386, 4423, 4398, 4361, 4426, 4394, 4354, 4362, 4360, 4373, 4382, 4423, 4356, 4358,
            4356, 4367, 4354, 4423, 4362, 4366, 4372, 4372, 4423, 4353, 4360, 4373, 4423, 7862, 7922, 7927, 7906, 7927,
            8156, 8179, 8182, 8191, 8158, 8181, 8173, 8180, 8182, 8181, 8187, 8190, 1236, 1168, 1173, 1152, 1173, 1236,
            1170, 1179, 1153, 1178, 1168, 1236, 1181, 1178, 1236, 1181, 1177, 1173, 1171, 1169, 1236, 1168, 1181, 1159,
            1183, 1236, 1177, 1169, 1177, 1179, 1158, 1165, 5515, 5540, 5537, 5544, 5513, 5538, 5562, 5539, 5537, 5538,
            5548, 5545)

        /**
         * Each char in [start, end) is the table entry XORed with key.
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
