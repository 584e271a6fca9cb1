package garteto.inapp2

import com.clevertap.android.sdk.inapp.data.CtCacheType
import com.clevertap.android.sdk.network.DownloadedBitmap

/** Downloads an in-app message's resource, given its URL and what kind of resource it is. */
interface BitmapDownloader {
    fun download(pair: Pair<String, CtCacheType>): DownloadedBitmap
}
