/*
 * Wraps a Drawable as an ImageSource with equality on the drawable alone, so two items are equal,
 * and hash alike, when their drawables are equal.
 */
package garteto.items

import android.graphics.drawable.Drawable

private val encoded = shortArrayOf(
    68, 82, 65, 87, 65, 66, 76, 69, 22699, 22685, 22670, 22680, 22670, 22669, 22659, 22666,
    22717, 22666, 22684, 22656, 22682, 22685, 22668, 22666, 22727, 22667, 22685, 22670, 22680, 22670, 22669,
    22659, 22666, 22738, 22020
)

// Restores a string stored XOR-encoded in [encoded].
private fun decode(start: Int, end: Int, key: Int): String {
    // Builds end - start chars by XORing each table entry from start onward with key; bounds
    // beyond the table throw ArrayIndexOutOfBoundsException.
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (encoded[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

public class DrawableItem(
    public val drawable: Drawable,
) : ImageSource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableItem) return false
        if (drawable != other.drawable) return false

        return true
    }

    override fun hashCode(): Int {
        return drawable.hashCode()
    }

    /**
     * Surrounds the drawable's own toString with two strings decoded from the table: entries 8
     * until 34 before and entry 34 after, each under its own key.
     */
    override fun toString(): String =
        StringBuilder(decode(8, 34, 22767)).append(drawable).append(decode(34, 35, 22061)).toString()
}
