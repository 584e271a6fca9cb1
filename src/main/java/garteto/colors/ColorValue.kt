package garteto.colors

import android.graphics.Color

/**
 * A colour input of a tool's image graph: its alpha, red, green and blue, made from an ARGB int on the 0 to 255
 * scale, and on the 0 to 1 scale that the engine works in once [normalize] has run.
 */
class ColorValue(color: Int) {
    private var alpha = Color.alpha(color).toFloat()
    private var red = Color.red(color).toFloat()
    private var green = Color.green(color).toFloat()
    private var blue = Color.blue(color).toFloat()
    private var normalized = false

    /** Puts the components on the 0 to 1 scale; a second call changes nothing. */
    fun normalize() {
        if (normalized) return
        alpha /= 255f
        red /= 255f
        green /= 255f
        blue /= 255f
        normalized = true
    }

    /** The colour as an ARGB int, whichever scale the components are on. */
    fun intValue(): Int {
        val scale = if (normalized) 255f else 1f
        fun channel(value: Float) = Math.round(value * scale).coerceIn(0, 255)
        return Color.argb(channel(alpha), channel(red), channel(green), channel(blue))
    }
}
