package garteto.requestutil

import garteto.imagerequest.ImageRequest

object RequestUtils {
    /** Closes [request], if there is one. */
    @JvmStatic
    fun close(request: ImageRequest?) {
        request?.close()
    }
}
