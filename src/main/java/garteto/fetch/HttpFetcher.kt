package garteto.fetch

import android.net.Uri
import garteto.pipeline.FetchProducer
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** The image pipeline's fetcher of images over HTTP, through [client]. */
class HttpFetcher(private val client: OkHttpClient) {

    /** Fetches [state]'s image: asks for it, and hands the answer to [callback] through a ResponseHandler. */
    fun fetch(state: FetchState, callback: FetchProducer.Callback) {
        client.newCall(Request.Builder().url(state.uri.toString()).get().build()).enqueue(ResponseHandler(this, state, callback))
    }

    /** One fetch of an image: when its response came, and the part of the image it holds when that is not all. */
    class FetchState(@JvmField val uri: Uri) {
        @JvmField
        var responseTime = 0L

        @JvmField
        var byteRange: garteto.range.ByteRange? = null

        /** The result's status flags: 8 for a partial result. */
        @JvmField
        var statusFlags = 0
    }

    companion object {
        /** Tells [callback] that the fetch of [call] ended: cancelled, if the call was, else failed with [throwable]. */
        @JvmStatic
        fun handleFailure(fetcher: HttpFetcher, call: Call, throwable: Throwable, callback: FetchProducer.Callback) {
            if (call.isCanceled()) callback.onCancellation() else callback.onFailure(throwable)
        }
    }
}
