package garteto.imageview

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import com.picsart.picore.x.RXImageView
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.checkerboard.CheckerConfig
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

    /** Hides the effect overlay and shows the image view again. */
    fun release()

    fun getTransform(): Matrix?

    /** Hides the plain image view that shows a bitmap over the GPU view. */
    fun stopEffects()

    /** Shows the plain image view, with the current transform. */
    fun startEffects()

    /** Binds the GPU view to [session], with its content mode and, if given, the checkerboard behind the image. */
    fun bind(session: RXSession, contentMode: RXImageView.ContentMode, checkerBoardData: CheckerConfig?)

    /** Shows [bitmap] in the plain image view, with the current transform. */
    fun setBitmap(bitmap: Bitmap)

    /** Shows the effect overlay, drawing distorted effects or not. */
    fun setDistorted(isDistorted: Boolean?)

    /** Runs [onReady] once the GPU view has drawn its next frame. */
    fun setOnReady(onReady: (() -> Unit)?)

    /** Hands [image] to the GPU view; [callback] is told the load's result. */
    fun loadImage(image: RXVirtualImageARGB8, callback: ((Int) -> Unit)?)
}
