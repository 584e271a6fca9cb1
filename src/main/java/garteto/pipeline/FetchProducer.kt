package garteto.pipeline

import java.io.InputStream

/** The image pipeline's stage that fetches an image's bytes and hands them on. */
interface FetchProducer {
    /** Hears how a fetch ended: the bytes' stream and length, a failure, or a cancellation. */
    interface Callback {
        fun onResponse(stream: InputStream, length: Int)

        fun onFailure(throwable: Throwable)

        fun onCancellation()
    }
}
