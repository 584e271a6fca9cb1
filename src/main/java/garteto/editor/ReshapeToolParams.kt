/*
 * Holds a reshape tool and three optional texts as a value type. equals compares the tool and each
 * text in turn, and hashCode combines the same four fields. toString joins them with text pieces
 * decoded from ENCODED.
 */
package garteto.editor

import com.beautify.studio.impl.reshape.bottomNavigationBar.ReshapeTool
import com.facebook.appevents.u

class ReshapeToolParams(val tool: ReshapeTool, val primaryText: String?, val secondaryText: String?, val detailText: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReshapeToolParams) {
            return false
        }
        if (this.tool != other.tool) {
            return false
        }
        if (this.primaryText != other.primaryText) {
            return false
        }
        if (this.secondaryText != other.secondaryText) {
            return false
        }
        if (this.detailText != other.detailText) {
            return false
        }
        return true
    }

    /**
     * Nullable String.hashCode() gives 0 for null, so null texts don't throw; e.g. a tool hash of
     * 7 with all texts null gives 217, 6727, then 208537. Large values wrap silently.
     */
    override fun hashCode(): Int = (((this.tool.hashCode() * 31 + this.primaryText.hashCode()) * 31 + this.secondaryText.hashCode()) * 31) + this.detailText.hashCode()

    /**
     * The five decoded pieces come from consecutive ranges of ENCODED, each with its own key; the
     * builder, detailText and the last one-character piece are passed to u.r.
     */
    override fun toString(): String = u.r(StringBuilder(decode(11, 40, 29525)).append(this.tool).append(decode(40, 50, 17661)).append(this.primaryText).append(decode(50, 61, 19030)).append(this.secondaryText).append(decode(61, 76, 17854)), this.detailText, decode(76, 77, 16509))

    companion object {
        private val ENCODED = shortArrayOf(4753, 4742, 4752, 4747, 4738, 4755, 4742, 4791, 4748, 4748, 4751, 29447, 29488, 29478,
                29501, 29492, 29477, 29488, 29445, 29492, 29479, 29492, 29496, 29457, 29492, 29473, 29492, 29565, 29479,
                29488, 29478, 29501, 29492, 29477, 29488, 29441, 29498, 29498, 29497, 29544, 17617, 17629, 17553, 17556,
                17566, 17560, 17555, 17550, 17560, 17600, 19066, 19062, 19000, 18995, 18977, 18964, 18999, 18994, 18993,
                18995, 19051, 17810, 17822, 17870, 17868, 17883, 17875, 17879, 17867, 17875, 17916, 17887, 17882, 17881,
                17883, 17795, 16468)

        // XORs each entry of ENCODED[start, end) with the key to rebuild the text.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each Short is sign-extended to Int before the XOR, and toChar keeps the low 16 bits;
            // end must not be below start or past ENCODED.size, e.g. (50, 61) yields 11 chars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
