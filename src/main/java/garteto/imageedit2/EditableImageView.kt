/*
 * Composites an effect bitmap, a brush mask and the original bitmap through ImageProcessor.render
 * in two places. On screen, it renders after the normal image drawing via
 * MatrixTransitionRenderer. Off screen, reading image renders into a fresh bitmap via
 * BitmapTransitionRenderer. The Porter-Duff paints and transformMatrix are public so those
 * renderers can use them.
 */
package garteto.imageedit2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import com.picsart.editor.domain.bitmap.interactor.BitmapInteractorRequest
import garteto.di.ServiceLocator
import garteto.imaging.ImageProcessor

class EditableImageView(context: Context) : AppCompatImageView(context, null) {

    var effectImage: Bitmap? = null
    var brushMaskBitmap: Bitmap? = null
    var originalImage: Bitmap? = null

    /**
     * Starts as the view's getMatrix() result taken at construction.
     */
    var transformMatrix: Matrix = matrix

    var distortedEffects: Boolean = false
    val rectF = RectF()
    /**
     * SRC_OUT keeps source pixels only where the destination is transparent, SRC_IN only where it
     * is opaque, DST_ATOP keeps the destination over the source's area, and SRC overwrites.
     */
    val subtractPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT) }
    val intersectPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    val dstAtopPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP) }
    val srcPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }

    // Renders the effect, mask and original layers into a new bitmap sized like the original image.
    val image: Bitmap
        get() {
            val bitmapFactory = ServiceLocator.get(context,
                    BitmapInteractorRequest::class.java, null, 12) as BitmapInteractorRequest

            // Each read allocates a new bitmap; with no original image it is 1 by 1.
            val imgBitmap = bitmapFactory.createBitmap(originalImage?.width ?: 1, originalImage?.height
                    ?: 1, originalImage)
            val canvas = Canvas(imgBitmap)
            ImageProcessor.render(effectImage, brushMaskBitmap, originalImage, canvas, BitmapTransitionRenderer(this))

            return imgBitmap
        }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ImageProcessor.render(effectImage, brushMaskBitmap, originalImage, canvas, MatrixTransitionRenderer(this))
    }

    companion object {

        @JvmStatic
        val BITMAP_PAINT = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    }
}
