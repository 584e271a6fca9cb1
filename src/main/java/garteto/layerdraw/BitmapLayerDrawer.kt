/*
 * Draws a bitmap layer. Each draw saves the canvas, applies the state's matrix, paints the base
 * bitmap fully opaque, paints the overlay on top at the state's percentage alpha, and then
 * restores the canvas so later layers are unaffected.
 */
package garteto.layerdraw

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import garteto.beautify3.MatrixUtils

class BitmapLayerDrawer(state: BitmapLayerState) : LayerBase<BitmapLayerState>(state) {
    val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    val alphaPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    val matrix = Matrix()

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Integer math maps the 0–100 percentage onto 0–255, so the default 70 gives 17850 / 100 =
        // 178.
        val value = state.alpha * 255 / 100
        alphaPaint.alpha = value
        MatrixUtils.applyMatrixData(matrix, state.matrix)
        canvas.concat(matrix)
        val baseBitmap = state.baseBitmap
        if (baseBitmap != null) {
            canvas.drawBitmap(baseBitmap, 0f, 0f, bitmapPaint)
        }
        val overlayBitmap = state.overlayBitmap
        if (overlayBitmap != null) {
            canvas.drawBitmap(overlayBitmap, 0f, 0f, alphaPaint)
        }
        canvas.restore()
    }
}
