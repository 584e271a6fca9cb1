// Stand-in for the face fix online tool's server: a local HTTP server that answers a posted photo with it smoothed at the server's working size.
package garteto.onlinetool

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlin.math.roundToInt

object FaceFixServer {
    /** The longer side, in pixels, that the server works at: a larger photo is answered at this size. */
    const val WORKING_SIZE = 256

    private var server: HttpServer? = null

    /** The server's address on this machine; it starts on the first call. */
    @Synchronized
    fun address(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/face-fix", ::answer)
            it.executor = Executors.newSingleThreadExecutor { task -> Thread(task).apply { isDaemon = true } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/face-fix"
    }

    /** A photo in the body is answered with the fixed photo as PNG; a body that is no photo, with 400. */
    private fun answer(exchange: HttpExchange) {
        val photo = exchange.requestBody.use { BitmapFactory.decodeStream(it) }
        if (photo == null) {
            exchange.sendResponseHeaders(400, -1)
            exchange.close()
            return
        }
        val fixed = ByteArrayOutputStream()
        smooth(atWorkingSize(photo)).compress(Bitmap.CompressFormat.PNG, 100, fixed)
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, fixed.size().toLong())
        exchange.responseBody.use { it.write(fixed.toByteArray()) }
    }

    private fun atWorkingSize(photo: Bitmap): Bitmap {
        val scale = WORKING_SIZE.toFloat() / maxOf(photo.width, photo.height)
        if (scale >= 1f) return photo
        return Bitmap.createScaledBitmap(photo, (photo.width * scale).roundToInt().coerceAtLeast(1), (photo.height * scale).roundToInt().coerceAtLeast(1), true)
    }

    /** Each pixel becomes the mean of the pixels around it (3x3, inside the photo). */
    private fun smooth(photo: Bitmap): Bitmap {
        val width = photo.width
        val height = photo.height
        val pixels = IntArray(width * height)
        photo.getPixels(pixels, 0, width, 0, 0, width, height)
        val out = IntArray(pixels.size)
        for (y in 0 until height) for (x in 0 until width) {
            var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
            for (ny in maxOf(0, y - 1)..minOf(height - 1, y + 1)) for (nx in maxOf(0, x - 1)..minOf(width - 1, x + 1)) {
                val pixel = pixels[ny * width + nx]
                a += pixel ushr 24; r += (pixel shr 16) and 0xFF; g += (pixel shr 8) and 0xFF; b += pixel and 0xFF
                count++
            }
            out[y * width + x] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888)
    }
}
