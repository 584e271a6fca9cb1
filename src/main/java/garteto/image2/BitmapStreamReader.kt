package garteto.image2

import android.graphics.BitmapFactory
import com.clevertap.android.sdk.network.DownloadedBitmap
import java.io.InputStream
import java.net.HttpURLConnection

/**
 * Reads a downloaded body: decoded into a bitmap when [decode] is set (failing when it does not
 * decode), and kept as bytes when [keepBytes] is set or nothing is decoded.
 */
class BitmapStreamReader(private val decode: Boolean, private val keepBytes: Boolean) {
    fun readBitmap(input: InputStream, connection: HttpURLConnection, startTime: Long): DownloadedBitmap {
        val bytes = input.use { it.readBytes() }
        val elapsed = System.currentTimeMillis() - startTime
        if (!decode) {
            return DownloadedBitmap(null, DownloadedBitmap.Status.SUCCESS, elapsed, bytes)
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: return DownloadedBitmap(null, DownloadedBitmap.Status.DOWNLOAD_FAILED, -1, null)
        return DownloadedBitmap(bitmap, DownloadedBitmap.Status.SUCCESS, elapsed, if (keepBytes) bytes else null)
    }
}
