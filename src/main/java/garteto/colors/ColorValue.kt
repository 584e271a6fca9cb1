package garteto.colors

import android.graphics.Color

/**
 * A colour input of a tool's image graph: its alpha, red, green and blue, made from an ARGB int on the 0 to 255
 * scale, and on the 0 to 1 scale that the engine works in once [normalize] has run.
 */
class ColorValue() {
    private var alpha = 0f
    private var red = 0f
    private var green = 0f
    private var blue = 0f
    private var normalized = false

    constructor(color: Int) : this() {
        alpha = Color.alpha(color).toFloat()
        red = Color.red(color).toFloat()
        green = Color.green(color).toFloat()
        blue = Color.blue(color).toFloat()
    }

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
