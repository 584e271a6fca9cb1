/*
 * Adapts an asynchronous HTTP client to a cache transport whose editor is used in a fixed order:
 * setBody or newSink supplies the request body, then readSnapshot returns the status, headers and
 * body stream. Construction probes the client's dispatcher executor and rejects the client if the
 * probe fails, takes over two minutes, or runs on the caller's thread. newSink enqueues the call
 * at once with a piped streaming body, so the caller writes into the pipe while the client drains
 * it on another thread. SyncCallback carries the outcome back, and readSnapshot blocks on its
 * monitor. Without a sink, readSnapshot executes the call synchronously.
 */
package garteto.requester

import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException
import java.io.OutputStream
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import garteto.httpclient.HttpCall
import garteto.httpclient.HttpCallback
import garteto.httpclient.HttpClient
import garteto.iostream.Buffer
import garteto.iostream.BufferedSink
import garteto.iostream.ForwardingSink
import garteto.iostream.IoStreams
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class HttpCacheClient(client: HttpClient) : CacheTransport() {
    val config: HttpClient

    init {
        val service = client.dispatcher.executorService()
        val message = decodeString(0, 44, 8142)
        val currentThread = Thread.currentThread()
        val thread: Thread
        // The wait is capped at two minutes. A timeout, an execution failure or an interrupt all
        // become IllegalArgumentException with the same message, and on an interrupt the interrupt
        // flag is restored first.
        try {
            thread = service.submit(ThreadProbe()).get(2, TimeUnit.MINUTES) as Thread
        } catch (e: InterruptedException) {
            currentThread.interrupt()
            throw IllegalArgumentException(message, e)
        } catch (e: Exception) {
            throw IllegalArgumentException(message, e)
        }
        // Reject an executor that runs submitted tasks on the calling thread
        if (currentThread == thread) {
            throw IllegalArgumentException(decodeString(44, 247, 645))
        }
        config = client
    }

    /**
     * An editor holds at most one request body: setBody and newSink each throw
     * IllegalStateException once a body of another kind is already set.
     */
    inner class CacheEditor(val requestBuilder: Request.Builder) : CacheTransport.Editor() {
        var callback: SyncCallback? = null
        var requestBody: RequestBody? = null

        /**
         * Only Closeable bodies, such as StreamingRequestBody, are closed here, which shuts the
         * pipe; an IOException from close is ignored.
         */
        override fun abort() {
            val body = requestBody
            if (body != null && body is Closeable) {
                try {
                    body.close()
                } catch (e: IOException) {
                }
            }
        }

        override fun newSink(): OutputStream {
            val current = requestBody
            // Repeated calls return the same pipe output, so the call is enqueued only once per
            // editor.
            if (current is StreamingRequestBody) {
                return current.buffer.output
            }
            val streamingBody = StreamingRequestBody()
            if (requestBody != null) {
                throw IllegalStateException(decodeEditorString(55, 80, 3277))
            }
            requestBody = streamingBody
            requestBuilder.method(decodeEditorString(51, 55, 6450), streamingBody)
            val callback = SyncCallback()
            // sink is set so that onFailure can close the pipe if the call fails.
            callback.response = null
            callback.failure = null
            callback.sink = streamingBody
            this.callback = callback
            // The call is enqueued before any bytes are written, so the client's writeTo can drain
            // the pipe while the caller writes into it.
            config.newCall(requestBuilder.b()).enqueue(callback)
            return streamingBody.buffer.output
        }

        override fun setBody(bytes: ByteArray) {
            // The body is created with a null media type, so no content type is declared for it.
            val create = RequestBody.create(null as MediaType?, bytes)
            if (requestBody != null) {
                throw IllegalStateException(decodeEditorString(84, 109, 2628))
            }
            requestBody = create
            requestBuilder.method(decodeEditorString(80, 84, 5735), create)
        }

        @Throws(IOException::class)
        override fun readSnapshot(): CacheTransport.Snapshot {
            val body = requestBody
            if (body == null) {
                // An editor that never received a body sends an empty byte array.
                setBody(ByteArray(0))
            }
            val response: Response
            if (callback != null) {
                try {
                    // Closing the pipe's output marks the end of the body, so writeTo can finish.
                    // Errors from close are ignored because the result comes from the callback.
                    newSink().close()
                } catch (e: IOException) {
                }
                val pending = callback!!
                // Wait until the asynchronous call has either failed or answered
                response = synchronized(pending) {
                    var failure: IOException?
                    while (true) {
                        failure = pending.failure
                        if (failure != null || pending.response != null) {
                            break
                        }
                        try {
                            (pending as Object).wait()
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            throw InterruptedIOException()
                        }
                    }
                    // A recorded failure wins even if a response has also arrived.
                    if (failure != null) {
                        throw failure
                    }
                    pending.response!!
                }
            } else {
                // Without a streaming callback, the call runs on the current thread.
                response = config.newCall(requestBuilder.b()).execute()
            }
            val headers = response.f
            val size = headers.size()
            val map = HashMap<String, List<String>>(size)
            val comparator = String.CASE_INSENSITIVE_ORDER
            // Names are gathered case-insensitively, so "Set-Cookie" and "set-cookie" collapse
            // into one key. That key keeps the spelling added first and maps to j's result for it.
            val names = TreeSet<String>(comparator)
            val count = headers.size()
            for (index in 0 until count) {
                names.add(headers.c(index))
            }
            val nameSet = Collections.unmodifiableSet(names)
            for (name in nameSet) {
                map[name] = headers.j(name)
            }
            val code = response.d
            // Nothing here closes this stream; it stays open inside the returned snapshot.
            val stream = response.g!!.byteStream()
            return CacheTransport.Snapshot(code, stream, map)
        }
    }

    /**
     * A body of unknown length (contentLength -1, no content type) fed from a StreamPipe: the
     * editor writes to buffer.output while writeTo copies from buffer.input.
     */
    class StreamingRequestBody : RequestBody(), Closeable {
        val buffer = StreamPipe()

        override fun close() {
            buffer.close()
        }

        override fun contentLength(): Long {
            return -1
        }

        override fun contentType(): MediaType? = null

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // Copies until the pipe's input reports its end, flushes, then closes the pipe, so it
            // returns only after the writer has closed its side.
            val bufferedSink = IoStreams.buffer(CountingSink(sink))
            bufferedSink.writeAll(IoStreams.source(buffer.input))
            bufferedSink.flush()
            close()
        }

        /**
         * write passes every byte count straight through to the wrapped sink.
         */
        inner class CountingSink(sink: BufferedSink) : ForwardingSink(sink) {

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
            }
        }
    }

    /**
     * The client's thread fills this in and readSnapshot reads it. Every write and the wait use
     * the callback's own monitor, and notifyAll wakes the waiting reader.
     */
    class SyncCallback : HttpCallback {
        var failure: IOException? = null
        var response: Response? = null
        var sink: StreamingRequestBody? = null

        override fun onFailure(
            call: HttpCall,
            exception: IOException
        ) {
            synchronized(this) {
                failure = exception
                // The sink is always set by newSink before enqueueing. Closing it on failure shuts
                // the pipe even if writeTo never finished.
                sink!!.close()
                (this as Object).notifyAll()
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: HttpCall,
            result: Response
        ) {
            synchronized(this) {
                response = result
                (this as Object).notifyAll()
            }
        }
    }

    companion object {
        /**
         * Pool of encoded characters that decodeString reads by offset range; editorChars below is
         * a separate pool read by decodeEditorString.
         */
        private val encodedChars = shortArrayOf(
            8091, 8096, 8111, 8108, 8098, 8107, 8174, 8122, 8097, 8174, 8120, 8107, 8124, 8103, 8104, 8119, 8174,
            8065, 8101, 8070, 8122, 8122, 8126, 8174, 8106, 8103, 8125, 8126, 8111, 8122, 8109, 8102, 8107, 8124,
            8174, 8107, 8118, 8107, 8109, 8123, 8122, 8097, 8124, 8160, 714, 750, 717, 753, 753, 757, 677, 737,
            748, 758, 757, 740, 753, 742, 749, 736, 759, 677, 752, 758, 736, 758, 677, 758, 740, 744, 736, 680,
            753, 749, 759, 736, 740, 737, 677, 736, 765, 736, 742, 752, 753, 746, 759, 683, 677, 721, 749, 748,
            758, 677, 748, 758, 677, 747, 746, 753, 677, 758, 752, 757, 757, 746, 759, 753, 736, 737, 677, 743,
            764, 677, 753, 749, 736, 677, 726, 705, 718, 677, 740, 747, 737, 677, 744, 740, 764, 677, 759, 736,
            758, 752, 745, 753, 677, 748, 747, 677, 737, 736, 740, 737, 680, 745, 746, 742, 750, 758, 683, 677,
            725, 745, 736, 740, 758, 736, 677, 742, 746, 747, 739, 748, 738, 752, 759, 736, 677, 764, 746, 752,
            759, 677, 705, 748, 758, 757, 740, 753, 742, 749, 736, 759, 677, 753, 746, 677, 752, 758, 736, 677,
            740, 747, 677, 704, 765, 736, 742, 752, 753, 746, 759, 726, 736, 759, 755, 748, 742, 736, 677, 753,
            749, 740, 753, 677, 759, 752, 747, 758, 677, 753, 740, 758, 750, 758, 677, 746, 747, 677, 758, 736,
            757, 740, 759, 740, 753, 736, 677, 753, 749, 759, 736, 740, 737, 758, 683
        )

        private val editorChars = shortArrayOf(
            1120, 1064, 1076, 1077, 1071, 1122, 7667, 7665, 7651, 7669, 7663, 7673, 7678, 7651, 7669, 7678, 7651,
            7673, 7652, 7673, 7654, 7669, 7663, 7679, 7650, 7668, 7669, 7650, 8616, 8627, 8624, 8626, 8633, 8628,
            8635, 8628, 8636, 8639, 8625, 8632, 8590, 8632, 8617, 8693, 8623, 8632, 8622, 8616, 8625, 8617, 8692,
            6498, 6525, 6497, 6502, 3231, 3240, 3260, 3256, 3240, 3262, 3257, 3309, 3247, 3234, 3241, 3252, 3309,
            3244, 3233, 3263, 3240, 3244, 3241, 3252, 3309, 3262, 3240, 3257, 3299, 5687, 5672, 5684, 5683, 2582,
            2593, 2613, 2609, 2593, 2615, 2608, 2660, 2598, 2603, 2592, 2621, 2660, 2597, 2600, 2614, 2593, 2597,
            2592, 2621, 2660, 2615, 2593, 2608, 2666
        )

        // Strings are stored XOR-encoded; decodes the range [start, end) with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // decodeString(0, 44, key) reads entries 0 through 43 and yields 44 characters.
            val length = end - start
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Works like decodeString but reads editorChars; decodeEditorString(51, 55, key) yields
         * four characters from entries 51 to 54.
         */
        private fun decodeEditorString(start: Int, end: Int, key: Int): String {
            val length = end - start
            val chars = CharArray(length)
            for (index in 0 until length) {
                chars[index] = (editorChars[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

    }

}
