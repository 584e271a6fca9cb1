/*
 * Responds to a touch by animating a ring around the point and stamping a filled white circle into
 * the state's mask bitmap, then reporting the changed area to the callback; draw reads the center
 * and progress that handleTouch writes.
 */
package garteto.layerdraw

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.Rect

import garteto.animation6.SwitchingAnimatorListener
import garteto.beautify3.MatrixUtils
import garteto.touch.MoveListener

class BrushLayer(state: BrushState,
                 val callback: BrushCallback?) : LayerBase<BrushState>(state), MoveListener {

    val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE

        strokeWidth = 2f
        color = Color.WHITE
    }

    val fillPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    /**
     * Reused for every touch and rebound to state.bitmap before each stamp, so that bitmap must be
     * mutable for setBitmap to accept it.
     */
    val maskCanvas = Canvas()
    val touchPoint = PointF()

    val dirtyRect = Rect()

    override fun handleTouch(point: PointF) {
        // Center is updated before the bounds check, so the ring moves even when the touch falls
        // outside and nothing is stamped.
        state.center.set(point.x, point.y)
        val rect = MatrixUtils.getScaledRect(state.transform,
                                             state.bitmap.width,
                                             state.bitmap.height)

        if (!rect.contains(state.center.x.toFloat(), state.center.y.toFloat()))
            return

        MatrixUtils.normalizePoint(point, state.transform)

        touchPoint.set(point.x, point.y)

        AnimatorSet().apply {
            addListener(SwitchingAnimatorListener(this@BrushLayer, 1))

            // Ring radius, held in progress, goes from radius to radius plus 20 and back, 440 ms
            // in total.
            val initialValue = state.radius
            val diff = 20

            // Grow the outline, then shrink it back
            val grow = ValueAnimator.ofFloat(initialValue, initialValue + diff).apply {
                duration = 220
                addUpdateListener {
                    state.progress = it.animatedValue as Float
                }
            }

            val shrink = ValueAnimator.ofFloat(initialValue + diff, initialValue).apply {
                duration = 220
                addUpdateListener {
                    state.progress = it.animatedValue as Float
                }
            }

            playSequentially(grow, shrink)

            start()
        }

        maskCanvas.setBitmap(state.bitmap)

        val scale = state.transform.scale
        // Brush radius in bitmap pixels: radius 40 at scale 2 gives 20.
        val radiusDiff = state.radius / scale

        val x = touchPoint.x
        val y = touchPoint.y

        dirtyRect.set((x - radiusDiff).toInt(), (y - radiusDiff).toInt(),
                      (x + radiusDiff).toInt(), (y + radiusDiff).toInt())

        // Center comes from the integer rect, so it can shift: x 10.7 with radiusDiff 5 gives 5 to
        // 15 and center 10.
        maskCanvas.drawCircle(dirtyRect.centerX().toFloat(),
                              dirtyRect.centerY().toFloat(),
                              radiusDiff, fillPaint)

        callback?.onMaskUpdated(state.bitmap, dirtyRect)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawCircle(state.center.x.toFloat(),
                          state.center.y.toFloat(),
                          state.progress, strokePaint)

        // Runs after the outline, so an active state leaves the whole canvas cleared, ring
        // included.
        if (state.active)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }
}
