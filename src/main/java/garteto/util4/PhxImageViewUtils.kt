/*
 * Manages helper views layered over a PhxImageView: a plain ImageView child cached in the view's
 * default tag, and an EditableImageView overlay cached under R.id.editableImageView and added to
 * the parent. Both are created lazily, so later calls return the same instance, and setBitmap and
 * refreshImage re-sync its matrix with the view's transformation.
 */
package garteto.util4

import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.ViewGroup

import com.picsart.extensions.android.hide
import com.picsart.extensions.android.show
import com.picsart.picore.view.PhxImageView

import garteto.drawing.DrawCallback
import garteto.imageedit2.EditableImageView
import garteto.tasks.DrawCallbackTask

object PhxImageViewUtils {
    @JvmStatic
    fun onDrawComplete(view: PhxImageView, callback: (Int) -> Unit) {
        // The callback clears itself after the first draw, so the caller hears of only one frame;
        // invalidate then requests that frame.
        view.setDrawCallback(object : DrawCallback {
            override fun onDraw(time: Int) {
                view.post(DrawCallbackTask(callback, time, 2))
                view.setDrawCallback(null)
            }
        })
        view.invalidate()
    }

    @JvmStatic
    fun attachImageView(view: PhxImageView) {
        getOrCreateImageView(view).hide()
    }

    @JvmStatic
    fun getOrCreateOverlay(view: PhxImageView): EditableImageView {
        var imageView = view.getTag(R.id.editableImageView) as? EditableImageView
        if (imageView == null) {
            imageView = EditableImageView(view.context).apply {
                view.setTag(R.id.editableImageView, this)
                val overlayParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The matrix is copied only at creation; index 1 places the overlay above the
                // parent's first child. If the parent is not a ViewGroup, the overlay is cached
                // but never attached.
                transformMatrix = view.transformation
                (view.parent as? ViewGroup)?.addView(this, 1, overlayParams)
            }
            imageView.hide()
        }
        return imageView
    }

    @JvmStatic
    fun getOrCreateImageView(view: PhxImageView): ImageView {
        var imageView = view.tag as? ImageView
        if (imageView == null) {
            imageView = ImageView(view.context).apply {
                view.tag = this
                scaleType = ImageView.ScaleType.MATRIX
                val imageParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The child is added to the PhxImageView itself, so this cast throws if the view
                // is not a ViewGroup.
                imageMatrix = view.transformation
                (view as ViewGroup).addView(this, imageParams)
            }
        }
        return imageView
    }

    @JvmStatic
    fun setBitmap(view: PhxImageView, bitmap: Bitmap) {
        // Re-applies the current transformation before setting the bitmap so the image lines up
        // with the view.
        getOrCreateImageView(view).imageMatrix = view.transformation
        getOrCreateImageView(view).setImageBitmap(bitmap)
    }

    @JvmStatic
    fun refreshImage(view: PhxImageView) {
        getOrCreateImageView(view).imageMatrix = view.transformation
        getOrCreateImageView(view).show()
    }
}
