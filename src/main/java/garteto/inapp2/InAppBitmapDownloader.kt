/*
 * Turns an in-app asset request into a HttpBitmapLoader call: the pair's URL becomes a
 * DownloadRequest and its cache type picks the operation.
 */
package garteto.inapp2

import com.clevertap.android.sdk.bitmap.HttpBitmapLoader
import com.clevertap.android.sdk.bitmap.HttpBitmapLoader.HttpBitmapOperation
import com.clevertap.android.sdk.inapp.data.CtCacheType
import com.clevertap.android.sdk.network.DownloadedBitmap
import garteto.image2.DownloadRequest

class InAppBitmapDownloader : BitmapDownloader {
    override fun download(pair: Pair<String, CtCacheType>): DownloadedBitmap {
        val request = DownloadRequest(pair.first)
        val second = pair.second
        // IMAGE and GIF both load as a bitmap, while FILES loads raw bytes; because this when is
        // exhaustive, a new CtCacheType fails to compile until it is mapped.
        val operation: HttpBitmapOperation = when (second) {
            CtCacheType.IMAGE, CtCacheType.GIF -> HttpBitmapOperation.DOWNLOAD_INAPP_BITMAP
            CtCacheType.FILES -> HttpBitmapOperation.DOWNLOAD_BYTES
        }
        return HttpBitmapLoader.a(operation, request)
    }
}
