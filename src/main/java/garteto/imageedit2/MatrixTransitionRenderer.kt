/*
 * Composites bitmapB, bitmapA and the view bitmap through renderState's transformMatrix, scaling
 * around that matrix's translation. With distortedEffects set, it draws bitmapB with srcPaint and
 * bitmapA with intersectPaint. It then draws bitmapB again and the view bitmap with subtractPaint
 * inside a separate layer. Otherwise it uses the plain order: scale, then intersect, then
 * dst-atop.
 */
package garteto.imageedit2

import android.graphics.Bitmap
import android.graphics.Canvas

class MatrixTransitionRenderer(
    private val renderState: EditableImageView
) : (Bitmap, Bitmap, Bitmap, Canvas) -> Unit {

    override fun invoke(
        bitmapA: Bitmap,
        bitmapB: Bitmap,
        viewBitmap: Bitmap,
        canvas: Canvas
    ) {
        canvas.save()
        val srcScale = viewBitmap.width / bitmapB.width.toFloat()
        val dstScale = viewBitmap.width / bitmapA.width.toFloat()

        val values = FloatArray(9)
        // getValues writes the matrix in row-major order, so values[2] and values[5] are the x and
        // y translation used as scale pivots.
        renderState.transformMatrix.getValues(values)

        if (renderState.distortedEffects) {

            canvas.scale(srcScale, srcScale, values[2], values[5])
            canvas.drawBitmap(bitmapB, renderState.transformMatrix, renderState.srcPaint)

            canvas.restore()
            canvas.drawBitmap(bitmapA, renderState.transformMatrix, renderState.intersectPaint)

            // Offscreen layer the size of the view, so subtractPaint blends only with the bitmapB
            // copy drawn inside it. The restore below merges the layer back.
            canvas.saveLayer(0f, 0f, renderState.width.toFloat(), renderState.height.toFloat(), null)
            canvas.save()

            canvas.scale(srcScale, srcScale, values[2], values[5])
            canvas.drawBitmap(bitmapB, renderState.transformMatrix, renderState.srcPaint)
            canvas.restore()

            canvas.drawBitmap(viewBitmap, renderState.transformMatrix, renderState.subtractPaint)
            canvas.restore()

        } else {

            canvas.scale(srcScale, srcScale, values[2], values[5])
            canvas.drawBitmap(bitmapB, renderState.transformMatrix, EditableImageView.BITMAP_PAINT)

            canvas.restore()
            canvas.save()
            canvas.scale(dstScale, dstScale, values[2], values[5])
            canvas.drawBitmap(bitmapA, renderState.transformMatrix, renderState.intersectPaint)

            canvas.restore()
            canvas.drawBitmap(viewBitmap, renderState.transformMatrix, renderState.dstAtopPaint)
        }
    }
}
