/*
 * Builds absolute paths for cache files inside the app cache directory. The fixed path segments
 * are stored XOR-encoded in ENCODED and rebuilt by decodeString. They are joined with
 * File.separator, and fileName is appended last.
 */
package garteto.storage

import android.content.Context
import com.facebook.appevents.t
import com.facebook.appevents.u
import java.io.File

private val ENCODED = shortArrayOf(
    6012, 6000, 6001, 5995, 6010, 5991, 5995, 1924, 1929, 1938, 1925, 1923, 1940, 1935,
    1938, 1945, 1966, 1921, 1933, 1925, 3197, 3199, 3197, 3190, 3195, 3137, 3196, 3191, 3178, 3187, 3199, 3182,
    1711, 1710, 1699, 1726, 1701, 1720, 6085, 6082, 6086, 6098, 6099, 6094, 6081, 6110, 6538, 6536, 6553, 6572,
    6543, 6558, 6530, 6529, 6552, 6553, 6536, 6589, 6540, 6553, 6533, 6597, 6595, 6595, 6595, 6596
)

/**
 * Each char is ENCODED[start + i] XOR key, with end exclusive.
 */
private fun decodeString(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

/**
 * Implementation of [FilePathProvider] that builds file paths inside the cache directory.
 *
 * @property context context used to resolve the cache directory
 */
class CachePathProvider(val context: Context) : FilePathProvider {

    /**
     * Decodes three segments of 12, 6 and 8 chars and passes them through t.p and u.r. The result
     * is resolved against context.cacheDir and returned as an absolute path; building a File
     * object creates no directories.
     */
    override fun getCacheFilePath(fileName: String): String {
        return File(context.cacheDir, u.r(t.p(
            decodeString(20, 32, 3102), File.separator,
        decodeString(32, 38, 1738), File.separator, decodeString(38, 46, 6055)), File.separator, fileName)).absolutePath
    }
}
