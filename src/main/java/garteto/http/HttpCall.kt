package garteto.http

/** OkHttp's call under the name that the image fetcher's callbacks use. */
typealias HttpCall = okhttp3.Call
