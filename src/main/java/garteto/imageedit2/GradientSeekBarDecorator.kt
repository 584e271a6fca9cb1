/*
 * Paints a seek bar as a thin horizontal gradient bar with a bitmap thumb fixed at its center.
 * applyStyle should run first: it replaces the built-in progress drawable with a transparent one
 * and swaps the thumb, so the visible bar comes from draw. The gradient paint is made on the first
 * draw and kept. The bounds Rect is refilled on each draw.
 */
package garteto.imageedit2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import garteto.paint.PaintFactory

class GradientSeekBarDecorator(
    private val context: Context,
    private val startColor: Int,
    private val endColor: Int
) : DrawStrategy {

    private val bounds = Rect()
    private val thumbBitmap: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_seekbar_thumb)
    private var gradientPaint: Paint? = null
    /**
     * Bar thickness in pixels. With integer halving, 6 gives 3 above and 3 below the center line.
     */
    private val barHeight = 6

    override fun applyStyle(seekBar: DrawStrategySeekBar) {
        with(seekBar) {
            progressDrawable = ColorDrawable(Color.TRANSPARENT)
            setThumb(this@GradientSeekBarDecorator.context.resources.getDrawable(R.drawable.seekbar_thumb))
        }
    }

    override fun draw(seekBar: DrawStrategySeekBar, canvas: Canvas) {

        if (gradientPaint == null) {
            // The gradient spans the width of the canvas seen on the first draw and is reused from
            // then on.
            gradientPaint = PaintFactory.createPaint(Color.WHITE)
                .apply {
                    shader = LinearGradient(
                        0f, 0f, canvas.width.toFloat(), barHeight.toFloat(),
                        startColor, endColor,
                        Shader.TileMode.CLAMP
                    )
                }
        }

        with(seekBar) {
            val centerY = height / 2
            val centerX = width / 2

            // the bar ends three thumb offsets away from each side
            val right = width - thumbOffset * 3
            val left = thumbOffset * 3

            val halfBarHeight = barHeight / 2
            bounds.set(left, centerY - halfBarHeight, right, centerY + halfBarHeight)

            // draw gradient
            gradientPaint?.let { canvas.drawRect(bounds, it) }

            // draw thumb bitmap
            canvas.drawBitmap(
                thumbBitmap,
                (centerX - thumbBitmap.width / 2).toFloat(),
                (centerY - thumbBitmap.height / 2).toFloat(),
                null
            )
        }
    }
}
