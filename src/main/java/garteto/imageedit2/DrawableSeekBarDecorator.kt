/*
 * Styles the seek bar through the two given drawables alone, as its progress drawable and thumb.
 * draw adds nothing on top of them.
 */
package garteto.imageedit2

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableSeekBarDecorator(
    private val progressDrawable: Drawable,
    private val thumbDrawable: Drawable
) : DrawStrategy {

    override fun applyStyle(seekBar: DrawStrategySeekBar) {
        with(seekBar) {
            progressDrawable = this@DrawableSeekBarDecorator.progressDrawable
            setThumb(thumbDrawable)
        }
    }

    override fun draw(seekBar: DrawStrategySeekBar, canvas: Canvas) = Unit
}
