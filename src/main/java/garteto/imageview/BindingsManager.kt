package garteto.imageview

import android.view.View
import android.widget.ImageView
import garteto.imageedit2.EditableImageView
import garteto.transform.MatrixHolder

/**
 * The image view of an editor canvas, as its zoom controller drives it: the view that takes the
 * touches, the GPU view's transform, the plain image view and the editable effect overlay.
 */
interface BindingsManager {
    /** Puts the canvas into the container with this id in [view]. */
    fun attachTo(id: Int, view: View)

    /** [attachTo], under the name that the tool plugins call. */
    fun bind(id: Int, view: View) = attachTo(id, view)

    /** Lets go of the canvas, once its screen's view is gone. */
    fun clear()

    fun getView(): View?

    fun setTransform(value: MatrixHolder)

    fun getImageView(): ImageView?

    fun getEffectView(): EditableImageView?
}
