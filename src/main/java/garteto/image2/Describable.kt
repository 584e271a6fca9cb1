package garteto.image2

import java.net.HttpURLConnection
import java.net.URL

/**
 * One bitmap download's connection: opens it, keeps it and its start time, and says how the body
 * is read ([streamReader]) and whether a size limit applies (first) and which (second, in bytes).
 */
class Describable(val streamReader: BitmapStreamReader, val sizeLimit: Pair<Boolean, Int> = false to 0) {
    var startTime = 0L
    lateinit var connection: HttpURLConnection

    fun createConnection(url: URL): HttpURLConnection = (url.openConnection() as HttpURLConnection).apply {
        connectTimeout = 10_000
        readTimeout = 10_000
        useCaches = true
        doInput = true
    }
}
