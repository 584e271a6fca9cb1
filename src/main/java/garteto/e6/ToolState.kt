/*
 * Holds the mutable state of a drawing tool: its mode, whether it is shown, an optional bitmap and
 * a dirty flag. Equality, hashing and the text form all cover the same four fields, so two states
 * match only when every one of them does.
 */
package garteto.e6

import android.graphics.Bitmap
import com.beautify.studio.impl.common.component.drawerBar.ToolMode

// Class representing the state of a tool.
class ToolState(
    var mode: ToolMode = ToolMode.BRUSH,
    var visible: Boolean = false,
    var bitmap: Bitmap? = null,
) {
    /**
     * Declared in the body rather than the constructor, so every new state starts with dirty false
     * and it cannot be set at construction, yet it still counts in equals and hashCode.
     */
    var dirty = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolState) return false
        if (mode != other.mode) return false
        if (visible != other.visible) return false
        if (bitmap != other.bitmap) return false
        return dirty == other.dirty
    }

    /**
     * Folds the fields in the same order as equals with the multiply-by-31 step, a null bitmap
     * adding 0; since every field is var, changing one after storing the object in a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = result * 31 + visible.hashCode()
        result = result * 31 + (bitmap?.hashCode() ?: 0)
        return result * 31 + dirty.hashCode()
    }

    /**
     * Joins the decoded text pieces with mode, visible, bitmap and dirty, in that order.
     */
    override fun toString(): String =
        StringBuilder(decode(4, 18, 24144)).append(mode).append(decode(18, 30, 29756)).append(visible)
            .append(decode(30, 45, 24037)).append(bitmap).append(decode(45, 61, 18699)).append(dirty)
            .append(decode(61, 62, 16602)).toString()

    private companion object {
        private val ENCODED = shortArrayOf(
            10180, 10182, 10189, 10188, 24068, 24113, 24114, 24067, 24100, 24113, 24100, 24117,
            24184, 24125, 24127, 24116, 24117, 24173, 29712, 29724, 29781, 29775, 29816, 29785, 29786, 29789, 29769,
            29776, 29768, 29697, 24009, 24005, 23949, 23948, 23958, 23953, 23946, 23959, 23964, 23980, 23944, 23940,
            23938, 23936, 24024, 18727, 18731, 18787, 18786, 18808, 18815, 18788, 18809, 18802, 18762, 18792, 18815,
            18786, 18788, 18789, 18742, 16627
        )

        // Decodes the characters in [start, end) of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each stored short is XORed with the key to give one character, so the result is end
            // minus start characters long.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
