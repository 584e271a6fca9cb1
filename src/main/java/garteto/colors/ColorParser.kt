package garteto.colors

import android.graphics.Color

object ColorParser {
    /** The colour of a hex string such as "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic
    fun parseColor(hex: String): Int = Color.parseColor(hex)
}
