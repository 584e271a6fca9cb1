/*
 * Turns an OkHttp callback into the outcome of one fetch. Network errors, responses with no body
 * and unsuccessful responses all go to HttpFetcher.handleFailure. A successful body is handed to
 * the FetchProducer.Callback as a stream along with its length. Before that hand-off, the response
 * time and any partial byte range are written into the shared FetchState. Error text and the range
 * header name come from decode slices of the companion's DATA table.
 */
package garteto.fetch

import android.os.SystemClock
import java.io.IOException
import garteto.pipeline.FetchProducer
import garteto.range.ByteRange
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseHandler(
    @JvmField val loader: HttpFetcher,
    @JvmField val state: HttpFetcher.FetchState,
    @JvmField val callback: FetchProducer.Callback
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        HttpFetcher.handleFailure(loader, call, e, callback)
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // This 21-character prefix is used only for the unsuccessful-status message further down.
        val prefix = decode(0, 21, 9925)
        // The timestamp is taken from the monotonic clock before any branching, so it is recorded
        // for failed responses too.
        state.responseTime = SystemClock.elapsedRealtime()
        val body = response.body
        // This check sits before the try, so a bodiless response is reported without reaching the
        // finally that closes the body.
        if (body == null) {
            HttpFetcher.handleFailure(loader, call, IOException(decode(21, 41, 11536) + response), callback)
            return
        }
        try {
            if (!response.isSuccessful) {
                HttpFetcher.handleFailure(loader, call, IOException(prefix + response), callback)
                return
            }
            // A range is stored only when it differs from the full span 0..Int.MAX_VALUE, and
            // storing it also sets statusFlags to 8. For example, from=0, to=MAX is dropped, while
            // from=100 is kept; a null result stores nothing.
            ByteRange.fromHeader(response.header(decode(41, 54, 15192), null))
                ?.takeIf { it.from != 0 || it.to != Int.MAX_VALUE }
                ?.also { state.byteRange = it; state.statusFlags = 8 }
            // An unknown length comes back as -1 and is reported as 0.
            val contentLength = body.contentLength().let { if (it < 0L) 0L else it }
            // The callback must finish reading the stream before returning, because the finally
            // block closes the body.
            callback.onResponse(body.byteStream(), contentLength.toInt())
        } catch (e: Exception) {
            // Exceptions thrown by the callback itself also end up here and are reported as fetch
            // failures.
            HttpFetcher.handleFailure(loader, call, e, callback)
        } finally {
            body.close()
        }
    }

    companion object {
        private val DATA = shortArrayOf(
            9872, 9899, 9888, 9917, 9909, 9888, 9894, 9905, 9888, 9889, 9957, 9869, 9873, 9873,
            9877, 9957, 9894, 9898, 9889, 9888, 9957, 11586, 11637, 11619, 11616, 11647, 11646, 11619, 11637, 11568,
            11634, 11647, 11636, 11625, 11568, 11646, 11621, 11644, 11644, 11562, 11568, 15131, 15159, 15158, 15148,
            15165, 15158, 15148, 15221, 15114, 15161, 15158, 15167, 15165, 10721, 10734, 10722, 10730
        )

        // Decodes the XOR-masked slice [start, end) of DATA.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end - start. For example, decode(21, 41, …) reads DATA[21..40]
            // into 20 chars, and each slice uses its own key.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (DATA[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
