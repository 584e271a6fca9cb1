/*
 * Carries the inputs for one image download, with defaults marking unset values, and renders them
 * as readable text.
 */
package garteto.image2

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig

/**
 * As a data class, equality, hashCode and copy cover all six properties, while the custom toString
 * below replaces the generated one.
 */
data class DownloadRequest(
    val accountId: String?,
    val enabled: Boolean = false,
    val context: Context? = null,
    val config: CleverTapInstanceConfig? = null,
    val timestamp: Long = -1L,
    val retryCount: Int = -1
) {

    /**
     * Alternates six decoded labels with the six property values and closes with ')'; a null
     * accountId, context or config is appended as the text null.
     */
    override fun toString(): String =
        StringBuilder(decode(0, 33, 17570)).append(accountId).append(decode(33, 53, 20420)).append(enabled)
            .append(decode(53, 63, 29103)).append(context).append(decode(63, 80, 29475)).append(config)
            .append(decode(80, 108, 17818)).append(timestamp).append(decode(108, 135, 23775))
            .append(retryCount).append(')').toString()

    private companion object {
        // Label text for toString; the slices 0–33, 33–53, 53–63, 63–80, 80–108 and 108–135 each
        // decode under their own key.
        private val ENCODED = shortArrayOf(
            17632, 17611, 17622, 17615, 17603, 17618, 17638, 17613, 17621, 17612, 17614, 17613,
            17603, 17606, 17648, 17607, 17619, 17623, 17607, 17617, 17622, 17546, 17600, 17611, 17622, 17615, 17603,
            17618, 17650, 17603, 17622, 17610, 17567, 20456, 20452, 20386, 20389, 20392, 20392, 20390, 20389, 20391,
            20399, 20368, 20395, 20357, 20404, 20404, 20365, 20391, 20395, 20394, 20473, 29059, 29071, 29132, 29120,
            29121, 29147, 29130, 29143, 29147, 29074, 29455, 29443, 29514, 29517, 29520, 29527, 29506, 29517, 29504,
            29510, 29536, 29516, 29517, 29509, 29514, 29508, 29470, 17846, 17850, 17918, 17909, 17901, 17908, 17910,
            17909, 17915, 17918, 17870, 17907, 17911, 17919, 17878, 17907, 17911, 17907, 17902, 17875, 17908, 17879,
            17907, 17910, 17910, 17907, 17897, 17831, 23795, 23807, 23739, 23728, 23720, 23729, 23731, 23728, 23742,
            23739, 23692, 23734, 23717, 23738, 23699, 23734, 23730, 23734, 23723, 23702, 23729, 23709, 23718, 23723,
            23738, 23724, 23778
        )

        // Rebuilds a string from a slice of the encoded table.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Same XOR scheme as the downloader's helper, but its indices refer only to this
            // class's table.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
