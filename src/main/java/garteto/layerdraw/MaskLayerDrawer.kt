package garteto.layerdraw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import garteto.beautify3.MatrixUtils
import garteto.colors.ColorModule

/**
 * Draws mask layer to canvas.
 *
 * User may provide mask, this class will apply it to overlay image if exist,
 * otherwise to base image.
 */
class MaskLayerDrawer(source: LayerSource) : LayerBase<LayerSource>(source) {

    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    val clearPaint = Paint(Paint.FILTER_BITMAP_FLAG).also {
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        val themeColors = ColorModule.colors
        it.color = 0
    }

    // Tell android to draw bitmap only over already drawn pixels.
    val srcInPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).also {
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    // Tell android to drop non-overlaping areas of layer and draw beneath.
    val dstAtopPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).also {
        it.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }

    val matrix = Matrix()

    override fun prepare(canvas: Canvas) {
        state.mask?.let { mask ->
            drawLayers(canvas, mask)
        } ?: run {
            // Without a mask the overlay, when set, replaces the base completely.
            canvas.drawBitmap(state.overlay ?: state.base, 0.0f, 0.0f, bitmapPaint)
        }
    }

    override fun draw(canvas: Canvas) {
        // Save and restore keep the layer matrix from affecting later drawing on this canvas.
        canvas.save()
        MatrixUtils.applyMatrixData(matrix, state.matrixData)
        canvas.concat(matrix)
        state.mask?.let { mask ->
            drawLayers(canvas, mask)
        } ?: run {
            canvas.drawBitmap(state.overlay ?: state.base, 0.0f, 0.0f, bitmapPaint)
        }
        canvas.restore()
    }

    /**
     * Order matters: clear, then mask, then overlay with SRC_IN keeps the overlay only where mask
     * pixels exist, then base with DST_ATOP keeps that result and fills every other pixel from the
     * base.
     */
    fun drawLayers(canvas: Canvas, mask: Bitmap) {
        val baseBitmap = state.base
        val overlayBitmap = state.overlay
        // Clear whole canvas
        canvas.drawRect(0f, 0f, baseBitmap.width.toFloat(), baseBitmap.height.toFloat(), clearPaint)
        // Scale mask to context size
        var scaleX = baseBitmap.width.toFloat() / mask.width.toFloat()
        // Stretches the mask to the base bounds, e.g. base 1000x800 and mask 500x400 give scale
        // 2.0 on both axes.
        var scaleY = baseBitmap.height.toFloat() / mask.height.toFloat()
        canvas.save()
        canvas.scale(scaleX, scaleY)
        // Draw mask
        canvas.drawBitmap(mask, 0.0f, 0.0f, bitmapPaint)
        canvas.restore()
        // Draw overlay bitmap in mask layer
        overlayBitmap?.let { bitmap ->
            scaleX = baseBitmap.width.toFloat() / bitmap.width.toFloat()
            // The overlay is stretched to the base bounds the same way, so all three layers line
            // up.
            scaleY = baseBitmap.height.toFloat() / bitmap.height.toFloat()
            canvas.save()
            canvas.scale(scaleX, scaleY)
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, srcInPaint)
            canvas.restore()
        }
        // Draw base bitmap
        canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, dstAtopPaint)
    }
}
