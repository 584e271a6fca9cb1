/*
 * Applies the same lazy helper-view pattern to an RXImageView, reading its transform property: an
 * ImageView child cached in the default tag, and a hidden EditableImageView overlay cached under
 * R.id.editableImageView in the parent.
 */
package garteto.util4

import android.widget.FrameLayout
import android.widget.ImageView
import android.view.ViewGroup

import com.picsart.extensions.android.hide
import com.picsart.picore.x.RXImageView

import garteto.imageedit2.EditableImageView

object RXImageViewUtils {

    @JvmStatic
    fun getOrCreateOverlay(view: RXImageView): EditableImageView {
        var imageView = view.getTag(R.id.editableImageView) as? EditableImageView
        if (imageView == null) {
            imageView = EditableImageView(view.context).apply {
                view.setTag(R.id.editableImageView, this)
                val overlayParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The overlay goes to index 1 of the parent and starts hidden; without a ViewGroup
                // parent it is cached but not attached.
                transformMatrix = view.transform
                (view.parent as? ViewGroup)?.addView(this, 1, overlayParams)
            }
            imageView.hide()
        }
        return imageView
    }

    @JvmStatic
    fun getOrCreateImageView(view: RXImageView): ImageView {
        var imageView = view.tag as? ImageView
        if (imageView == null) {
            imageView = ImageView(view.context).apply {
                view.tag = this
                scaleType = ImageView.ScaleType.MATRIX
                val imageParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Unlike the overlay, the ImageView is a child of the RXImageView itself and is
                // not hidden; its matrix is set only here.
                imageMatrix = view.transform
                (view as ViewGroup).addView(this, imageParams)
            }
        }
        return imageView
    }
}
