package garteto.color

import android.graphics.Color

/** The design system's colours, shared by the views that take a colour from their data. */
class ColorModule private constructor() {
    /** Reads the colours that data carries as text. */
    val resolver = Resolver()

    /** Turns a colour's text (`#RRGGBB` or `#AARRGGBB`) into its ARGB value. */
    class Resolver {
        /** The colour that [value] names; black when it names none. */
        fun resolve(value: String?): Int {
            if (value.isNullOrBlank()) return Color.BLACK
            return try {
                Color.parseColor(if (value.startsWith("#")) value else "#$value")
            } catch (e: IllegalArgumentException) {
                Color.BLACK
            }
        }
    }

    companion object {
        /** The one module that all views read. */
        @JvmField
        val shared = ColorModule()
    }
}
