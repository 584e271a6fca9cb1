/*
 * Downloads an image over HTTP for a request and reports the outcome as a DownloadedBitmap with a
 * status, so most failures come back as values rather than exceptions. The request's accountId is
 * rewritten into a URL, network availability is checked, and the fetch then goes through the
 * injected client. That client supplies the connection factory, a size limit and the stream reader
 * that turns the body into the result. The client also stores the start time and the current
 * connection, so overlapping calls on one client would overwrite each other's values.
 */
package garteto.image2

import com.clevertap.android.sdk.network.DownloadedBitmap
import garteto.callback.NetworkUtils
import garteto.tasks.AppUtils
import java.net.URL

class BitmapDownloader(val httpClient: Describable) {

    /**
     * Each early exit returns a null bitmap with length -1 and no extra data; only the success
     * path hands back the stream reader's own result.
     */
    fun downloadBitmap(request: DownloadRequest): DownloadedBitmap {
        val accountId = request.accountId
        com.clevertap.android.sdk.a.l(decode(37, 105, 5826))
        // Null, empty or whitespace-only ids give NO_IMAGE before any network work is done.
        if (accountId == null || accountId.isBlank()) {
            return DownloadedBitmap(null, DownloadedBitmap.Status.NO_IMAGE, -1, null)
        }
        // The same separator replaces two different substrings, then two more pairs are swapped;
        // order matters because each replacement sees the output of the ones before it.
        val separator = decode(114, 115, 3155)
        val url = accountId
                .replace(decode(111, 114, 96), separator)
                .replace(decode(115, 117, 9509), separator)
                .replace(decode(117, 123, 5444), decode(123, 130, 6931))
                .replace(decode(130, 137, 4967), decode(137, 145, 7867))
        val context = request.context
        // Without a context the availability check is skipped and the download is attempted
        // anyway.
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            com.clevertap.android.sdk.a.l(decode(145, 212, 1916) + url)
            return DownloadedBitmap(null, DownloadedBitmap.Status.NO_NETWORK, -1, null)
        }
        com.clevertap.android.sdk.a.l(decode(397, 447, 5091))
        AppUtils.normalizePattern
        // Stored on the client so the stream reader can measure elapsed time from this point.
        httpClient.startTime = System.currentTimeMillis()
        val downloadedBitmap: DownloadedBitmap
        try {
            val description = httpClient.createConnection(URL(url))
            // Kept on the client so both cleanup paths below can disconnect it.
            httpClient.connection = description
            description.connect()
            val responseCode = description.responseCode
            // Only exactly 200 counts as success; any other code, including other 2xx codes, ends
            // as DOWNLOAD_FAILED.
            if (responseCode != 200) {
                com.clevertap.android.sdk.a.c(decode(336, 391, 2151) + url)
                downloadedBitmap = DownloadedBitmap(null, DownloadedBitmap.Status.DOWNLOAD_FAILED, -1, null)
            } else {
                com.clevertap.android.sdk.a.l(decode(324, 336, 138) + url + decode(447, 451, 9342))
                val contentLength = description.contentLength
                // The limit is destructured into a flag that switches the check on and the maximum
                // length it allows.
                val component1 = httpClient.sizeLimit.component1()
                val component2 = httpClient.sizeLimit.component2()
                // A negative length passes this test, so with the check on and a maximum of 5000,
                // a reported 6000 is refused, while -1 goes on to be read.
                if (component1 && contentLength > component2) {
                    com.clevertap.android.sdk.a.l(decode(298, 324, 8515) + component2 + decode(451, 479, 3353))
                    downloadedBitmap = DownloadedBitmap(null, DownloadedBitmap.Status.SIZE_LIMIT_EXCEEDED, -1, null)
                } else {
                    // The stream reader builds the final result here, given the body stream, the
                    // connection and the recorded start time.
                    downloadedBitmap = httpClient.streamReader.readBitmap(description.inputStream, description, httpClient.startTime)
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable from URL parsing through reading becomes DOWNLOAD_FAILED; the finally
            // below still disconnects before that return completes.
            try {
                com.clevertap.android.sdk.a.l(decode(248, 298, 2630) + url)
                throwable.printStackTrace()
                return DownloadedBitmap(null, DownloadedBitmap.Status.DOWNLOAD_FAILED, -1, null)
            } finally {
                // Disconnect errors are only logged, so they cannot replace the DOWNLOAD_FAILED
                // result.
                try {
                    httpClient.connection.disconnect()
                } catch (t: Throwable) {
                    com.clevertap.android.sdk.a.o(decode(212, 238, 9865), t)
                }
            }
        }
        // The success and non-200 paths disconnect here, outside the try, so an error from this
        // call reaches the caller.
        httpClient.connection.disconnect()
        return downloadedBitmap
    }

    private companion object {
        /**
         * Character data for every log text and URL fragment above; each decode call reads its own
         * fixed index range.
         */
        private val ENCODED = shortArrayOf(
            7231, 7220, 7209, 7216, 7228, 7213, 7193, 7218, 7210, 7219, 7217, 7218, 7228, 7225,
            7224, 7215, 6937, 6930, 6927, 6934, 6938, 6923, 6975, 6932, 6924, 6933, 6935, 6932, 6938, 6943, 6953, 6942,
            6922, 6926, 6942, 6920, 6927, 5802, 5795, 5804, 5798, 5806, 5803, 5804, 5797, 5858, 5792, 5803, 5814, 5807,
            5795, 5810, 5858, 5798, 5805, 5813, 5804, 5806, 5805, 5795, 5798, 5858, 5808, 5799, 5811, 5815, 5799, 5809,
            5814, 5858, 5803, 5804, 5858, 5760, 5803, 5814, 5807, 5795, 5810, 5766, 5805, 5813, 5804, 5806, 5805, 5795,
            5798, 5776, 5799, 5811, 5815, 5799, 5809, 5814, 5770, 5795, 5804, 5798, 5806, 5799, 5808, 5868, 5868, 5868,
            5868, 7972, 7971, 7990, 7971, 7970, 7972, 79, 79, 79, 3196, 9482, 9482, 5420, 5424, 5424, 5428, 5502, 5483,
            7035, 7015, 7015, 7011, 6953, 6972, 6972, 4879, 4883, 4883, 4887, 4884, 4957, 4936, 7891, 7887, 7887, 7883,
            7880, 7809, 7828, 7828, 1842, 1817, 1800, 1803, 1811, 1806, 1815, 1884, 1823, 1811, 1810, 1810, 1817, 1823,
            1800, 1813, 1802, 1813, 1800, 1797, 1884, 1801, 1810, 1821, 1802, 1821, 1813, 1808, 1821, 1822, 1808, 1817,
            1874, 1884, 1842, 1811, 1800, 1884, 1816, 1811, 1803, 1810, 1808, 1811, 1821, 1816, 1813, 1810, 1819, 1884,
            1822, 1813, 1800, 1809, 1821, 1804, 1874, 1884, 1833, 1838, 1840, 1884, 1803, 1821, 1807, 1862, 1884, 9930,
            9958, 9980, 9957, 9965, 9959, 9902, 9981, 9897, 9962, 9957, 9958, 9978, 9964, 9897, 9962, 9958, 9959, 9959,
            9964, 9962, 9981, 9952, 9958, 9959, 9896, 1069, 1057, 1056, 1056, 1067, 1069, 1082, 1063, 1057, 1056, 2565,
            2601, 2611, 2602, 2594, 2600, 2657, 2610, 2662, 2594, 2601, 2609, 2600, 2602, 2601, 2599, 2594, 2662, 2610,
            2606, 2595, 2662, 2600, 2601, 2610, 2607, 2592, 2607, 2597, 2599, 2610, 2607, 2601, 2600, 2662, 2607, 2597,
            2601, 2600, 2664, 2662, 2579, 2580, 2570, 2662, 2609, 2599, 2613, 2684, 2662, 8458, 8494, 8482, 8484, 8486,
            8547, 8496, 8490, 8505, 8486, 8547, 8490, 8496, 8547, 8495, 8482, 8497, 8484, 8486, 8497, 8547, 8503, 8491,
            8482, 8493, 8547, 206, 229, 253, 228, 230, 229, 235, 238, 227, 228, 237, 170, 2081, 2062, 2059, 2050, 2119,
            2057, 2056, 2067, 2119, 2059, 2056, 2054, 2051, 2050, 2051, 2119, 2052, 2056, 2058, 2071, 2059, 2050, 2067,
            2050, 2059, 2078, 2119, 2057, 2056, 2067, 2119, 2048, 2056, 2062, 2057, 2048, 2119, 2049, 2056, 2069, 2064,
            2054, 2069, 2051, 2121, 2119, 2098, 2101, 2091, 2119, 2064, 2054, 2068, 2141, 2119, 5646, 5647, 5662, 5672,
            5647, 5649, 5002, 5005, 5002, 5015, 5002, 4994, 5015, 5002, 5005, 4996, 5059, 4993, 5002, 5015, 5006, 4994,
            5011, 5059, 4999, 5004, 5012, 5005, 5007, 5004, 4994, 4999, 5059, 5002, 5005, 5059, 5025, 5002, 5015, 5006,
            4994, 5011, 5031, 5004, 5012, 5005, 5007, 5004, 4994, 4999, 4998, 5009, 5069, 5069, 5069, 5069, 9296, 9296,
            9296, 9296, 3385, 3451, 3424, 3437, 3452, 3434, 3383, 3385, 3418, 3448, 3447, 3450, 3452, 3445, 3445, 3440,
            3447, 3454, 3385, 3453, 3446, 3438, 3447, 3445, 3446, 3448, 3453, 3384, 1727, 1725, 1708, 1681, 1718, 1704,
            1709, 1708, 1675, 1708, 1706, 1725, 1721, 1717, 1776, 1782, 1782, 1782, 1777
        )

        // Rebuilds a string from a slice of the encoded table.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The slice end is exclusive, so decode(111, 114, 96) yields a three-character string.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each table entry XORed with the single key gives one char; toChar keeps only the
                // low 16 bits.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
