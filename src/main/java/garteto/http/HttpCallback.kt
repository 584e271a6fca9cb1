package garteto.http

/** OkHttp's callback under the name that the image fetcher's response handler implements. */
typealias HttpCallback = okhttp3.Callback
