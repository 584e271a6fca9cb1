package garteto.imagerequest

import java.io.Closeable

/** A running request for an image; closing it gives up its result. */
class ImageRequest : Closeable {
    var isClosed = false
        private set

    override fun close() {
        isClosed = true
    }
}
