/*
 * Draws bitmapB, then bitmapA through renderState's intersectPaint, then the view bitmap through
 * its dstAtopPaint. Both bitmaps are first scaled to the view bitmap's width. Each scale sits
 * between a save and a restore so the scales never stack.
 */
package garteto.imageedit2

import android.graphics.Bitmap
import android.graphics.Canvas

class BitmapTransitionRenderer(
    private val renderState: EditableImageView
) : (Bitmap, Bitmap, Bitmap, Canvas) -> Unit {

    override fun invoke(
        bitmapA: Bitmap,
        bitmapB: Bitmap,
        viewBitmap: Bitmap,
        canvas: Canvas
    ) {
        canvas.save()
        // A view bitmap 1080 wide and a bitmap 540 wide give a scale of 2.0, with the pivot at the
        // top-left corner.
        val srcScale = viewBitmap.width / bitmapB.width.toFloat()
        val dstScale = viewBitmap.width / bitmapA.width.toFloat()

        canvas.scale(srcScale, srcScale, 0f, 0f)
        canvas.drawBitmap(bitmapB, 0f, 0f, EditableImageView.BITMAP_PAINT)

        canvas.restore()
        canvas.save()
        canvas.scale(dstScale, dstScale, 0f, 0f)
        canvas.drawBitmap(bitmapA, 0f, 0f, renderState.intersectPaint)

        canvas.restore()
        canvas.drawBitmap(viewBitmap, 0f, 0f, renderState.dstAtopPaint)
    }
}
