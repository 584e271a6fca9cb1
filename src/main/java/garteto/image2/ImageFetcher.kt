/*
 * Fetches a bitmap for a download request and passes every outcome, loaded or not, through
 * AppUtils.withAppLogoFallback together with the request's enabled flag and context. A null or
 * blank account id skips the loader and yields a NO_IMAGE result; otherwise the injected
 * BitmapDownloader does the download. The companion holds only the key table used to build the
 * string passed to the SDK call.
 */
package garteto.image2

import com.clevertap.android.sdk.network.DownloadedBitmap
import garteto.tasks.AppUtils

class ImageFetcher(val loader: BitmapDownloader) {
    fun fetchBitmap(req: DownloadRequest): DownloadedBitmap {
        // Passes an 80-character string (indices 50–129) to the SDK's a.l before any check, so
        // this call happens even for requests that end with no image.
        com.clevertap.android.sdk.a.l(decrypt(50, 130, 7028))
        // isNullOrBlank treats null, empty and whitespace-only ids alike, so an id of " " takes
        // this branch.
        if (req.accountId.isNullOrBlank()) {
            // The placeholder has a null bitmap, NO_IMAGE status, -1L and null for the remaining
            // field, and it still goes through the fallback wrapper.
            return AppUtils.withAppLogoFallback(req.enabled, req.context, DownloadedBitmap(null, DownloadedBitmap.Status.NO_IMAGE, -1L, null))
        }

        // The loader's result is wrapped whatever its status, so failures from the downloader also
        // reach withAppLogoFallback.
        return AppUtils.withAppLogoFallback(req.enabled, req.context, loader.downloadBitmap(req))
    }

companion object{


    
        private val keys: ShortArray = shortArrayOf(6161, 6202, 6161, 6156, 6165, 6169, 6152, 6204, 6167, 6159, 6166, 6164, 6167, 6169, 6172, 6186, 6173, 6153, 6157, 6173, 6155, 6156, 6192, 6169, 6166, 6172, 6164, 6173, 6154, 1812, 1823, 1794, 1819, 1815, 1798, 1842, 1817, 1793, 1816, 1818, 1817, 1815, 1810, 1828, 1811, 1799, 1795, 1811, 1797, 1794, 6940, 6933, 6938, 6928, 6936, 6941, 6938, 6931, 6996, 6934, 6941, 6912, 6937, 6933, 6916, 6996, 6928, 6939, 6915, 6938, 6936, 6939, 6933, 6928, 6996, 6918, 6929, 6917, 6913, 6929, 6919, 6912, 6996, 6941, 6938, 6996, 6970, 6939, 6912, 6941, 6930, 6941, 6935, 6933, 6912, 6941, 6939, 6938, 6966, 6941, 6912, 6937, 6933, 6916, 6960, 6939, 6915, 6938, 6936, 6939, 6933, 6928, 6950, 6929, 6917, 6913, 6929, 6919, 6912, 6972, 6933, 6938, 6928, 6936, 6929, 6918, 7002, 7002, 7002, 7002, 5256, 5258, 5275, 5291, 5248, 5272, 5249, 5251, 5248, 5262, 5259, 5258, 5259, 5293, 5254, 5275, 5250, 5262, 5279, 5311, 5248, 5276, 5275, 5289, 5262, 5251, 5251, 5261, 5262, 5260, 5252, 5286, 5260, 5248, 5249, 5292, 5255, 5258, 5260, 5252, 5319, 5313, 5313, 5313, 5318, 5413, 5410, 5431, 5410, 5411, 5413)

    // Decodes the characters keys[start until end], each XOR-ed with key.
    private fun decrypt(start: Int, end: Int, key: Int): String {
        // Uses the same XOR rule as the effect classes, over this companion's own table.
        return (start until end).map {
            (keys[it].toInt() xor key).toChar()
        }.toCharArray().let { String(it) }
    } 
    

    
    }
}
