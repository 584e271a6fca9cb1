package garteto.imageedit2

import android.graphics.Canvas

/**
 * How a [DrawStrategySeekBar] looks: the style it gives the bar when it is set, and what it draws
 * under the bar's thumb on each frame.
 */
interface DrawStrategy {
    fun applyStyle(seekBar: DrawStrategySeekBar)

    fun draw(seekBar: DrawStrategySeekBar, canvas: Canvas)
}
