package garteto.crop.result

import android.graphics.Bitmap

/**
 * A ToolResult that contains a Bitmap.
 *
 * @param bitmap a bitmap with the contents of the tool's result.
 */
class BitmapResult(val bitmap: Bitmap) : ToolResult() {

    override fun toString(): String {
        // Prefix is ENCODED 0 until 24 and suffix is 24 until 25, each with its own key; editing
        // ENCODED means moving these bounds.
        return decode(0, 24, 22634) + bitmap + decode(24, 25, 16565)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapResult) return false

        // Equality defers to the bitmap's own equals, and hashCode uses the same field, so the
        // equals/hashCode contract holds.
        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        return bitmap.hashCode()
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            22571, 22531, 22563, 22535, 22539, 22541, 22543, 22590, 22533, 22533, 22534, 22584, 22543, 22553,
            22559, 22534, 22558, 22594, 22531, 22535, 22539, 22541, 22543, 22615,
            16540
        )

        /** Decodes the characters of [ENCODED] from [start] until [end] with [key]. */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in chars.indices) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
