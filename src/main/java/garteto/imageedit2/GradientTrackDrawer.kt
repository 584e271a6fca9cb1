/*
 * Hides the seek bar's progress drawable, sets a thumb drawable, and paints a fixed two-part
 * gradient track: startColor to midColor on the left and midColor to endColor on the right, with a
 * bitmap at the view's center. The gradient paints are built on the first draw from that canvas's
 * width and then reused, so later size changes keep the first gradients.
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

class GradientTrackDrawer(val context: Context,
                          private val startColor: Int,
                          private val midColor: Int,
                          private val endColor: Int) : DrawStrategy {
    /**
     * In pixels; top and bottom are midY minus and plus 3, so with height 40 the track spans 17 to
     * 23.
     */
    private val trackHeight = 6

    private var leftPaint: Paint? = null
    private var rightPaint: Paint? = null
    private val leftRect = Rect()
    private val rightRect = Rect()
    // Bitmap drawn at the center of the track
    private val thumbBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, 2131234937)

    override fun applyStyle(seekBar: DrawStrategySeekBar) {
        seekBar.progressDrawable = ColorDrawable(Color.TRANSPARENT)
        seekBar.thumb = context.resources.getDrawable(2131234939)
    }

    override fun draw(seekBar: DrawStrategySeekBar, canvas: Canvas) {
        if (leftPaint == null) {
            val backgroundPaint = PaintFactory.create(Color.WHITE)
            backgroundPaint.shader = LinearGradient(0f, 0f, canvas.width / 2f, trackHeight.toFloat(),
                    startColor, midColor, Shader.TileMode.CLAMP)
            leftPaint = backgroundPaint
        }
        if (rightPaint == null) {
            val progressPaint = PaintFactory.create(Color.WHITE)
            progressPaint.shader = LinearGradient(canvas.width / 2f, 0f, canvas.width.toFloat(), trackHeight.toFloat(),
                    midColor, endColor, Shader.TileMode.CLAMP)
            rightPaint = progressPaint
        }

        val midY = seekBar.height / 2
        val midX = seekBar.width / 2
        val thumbOffset = seekBar.thumbOffset * 3
        val top = midY - trackHeight / 2
        val bottom = midY + trackHeight / 2

        // Indexed assignment calls Rect.set(left, top, right, bottom); with width 300 and
        // thumbOffset 10 the left part spans 30 to 135 and the right 135 to 270.
        leftRect[thumbOffset, top, (seekBar.width - seekBar.thumbOffset * 3) / 2] = bottom
        rightRect[(seekBar.width - seekBar.thumbOffset * 3) / 2, top, seekBar.width - seekBar.thumbOffset * 3] = bottom

        leftPaint?.let { canvas.drawRect(leftRect, it) }
        rightPaint?.let { canvas.drawRect(rightRect, it) }
        // The bitmap stays centered whatever the progress.
        canvas.drawBitmap(thumbBitmap,
                (midX - thumbBitmap.width / 2).toFloat(), (midY - thumbBitmap.height / 2).toFloat(), null)
    }
}
