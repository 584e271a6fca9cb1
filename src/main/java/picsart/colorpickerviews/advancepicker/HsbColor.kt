package picsart.colorpickerviews.advancepicker

import android.graphics.Color

/** A colour as its hue (0 to 360), saturation and brightness (0 to 1) and alpha (0 to 255). */
class HsbColor(val hue: Float, val saturation: Float, val brightness: Float, val alpha: Int) {
    fun toColor(): Int = Color.HSVToColor(alpha, floatArrayOf(hue, saturation, brightness))

    companion object {
        fun fromColor(color: Int): HsbColor {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            return HsbColor(hsv[0], hsv[1], hsv[2], Color.alpha(color))
        }
    }
}
