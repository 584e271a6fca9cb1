/*
 * Hosts one RXImageView in a caller-supplied FrameLayout and implements the same BindingsManager
 * calls as the GPU-backed holder. bind and loadImage switch the view to STOPPED while they change
 * its session, background or image, and set it to PAUSED afterwards. Effects are shown through a
 * plain ImageView laid over the render view, and before showing it the holder copies the view's
 * transform into it. Readiness is reported through the view's readyListener after a forced render.
 * Every method does nothing or returns null until attachTo has run, and again after clear.
 */
package garteto.imageview

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.picsart.extensions.android.ViewExtensions
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXImageView
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.background.BackgroundFunction
import garteto.bitmaps.BitmapUtils
import garteto.checkerboard.CheckerConfig
import garteto.imageedit2.EditableImageView
import garteto.values.CheckerBoardEffect
import garteto.handlers.ImageLoadHandler
import garteto.spinner.DeferredInvoker
import garteto.loading.LoadCallbackAdapter
import garteto.transform.MatrixHolder
import garteto.util4.ImageCallbackFunction
import garteto.util4.RXImageViewUtils

class RXImageViewHolder : BindingsManager {

    companion object {
        // XOR-encoded string table
        private val ENCODED = shortArrayOf(
            781, 795, 781, 781, 791, 785, 784, 3217, 3229, 3228, 3206, 3223, 3228, 3206, 3263, 3229,
            3222, 3223, 9486, 9485, 9485, 9486, 9480, 9503, 9496, 9540, 9480, 9475, 9486, 9480, 9472, 9486, 9497, 9481,
            9476, 9482, 9497, 9487, 9541, 9473, 9499, 9484, 1770, 1698, 1726, 1727, 1701, 1768, 433, 505, 485, 484, 510,
            435, 6670, 6666, 6662, 6656, 6658, 9208, 9136, 9132, 9133, 9143, 9210, 7444, 7455, 7426, 7451, 7447, 7430,
            5817, 5873, 5869, 5868, 5878, 5819, 3735, 3807, 3779, 3778, 3800, 3733, 4398, 4386, 4384, 4413, 4385, 4392,
            4409, 4392, 4367, 4385, 4386, 4398, 4390, 2184, 2180, 2193, 2199, 2188, 2205, 6554, 6558, 6546, 6548, 6550,
            1071, 1127, 1147, 1146, 1120, 1069, 8619, 8630, 8630, 8621, 8591, 8624, 8636, 8622
        )

        /**
         * Returns end - start characters, each an ENCODED entry from start onward XORed with key;
         * decode(18, 42, key) yields 24 characters.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    private var imageView: RXImageView? = null


    /**
     * Hides the overlay found in the view's tag, if present, and shows the render view.
     */
    override fun release() {
        imageView?.apply {
            val effectView = getTag(R.id.editableImageView) as? EditableImageView

            effectView?.let { ViewExtensions.hide(it) }
            ViewExtensions.show(this)
        }
    }


    override fun clear() {
        // Only drops the reference; the view remains in the layout.
        imageView = null
    }

    override fun getView(): View? {
        return imageView
    }

    override fun getTransform(): Matrix? {
        return imageView?.transform
    }


    override fun getEffectView(): EditableImageView? {
        return imageView?.let { RXImageViewUtils.getOrCreateOverlay(it) }
    }

    override fun getImageView(): ImageView? {
        return imageView?.let { RXImageViewUtils.getOrCreateImageView(it) }
    }


    /**
     * The id must name a FrameLayout, or the cast throws. Each call adds a new full-size view, and
     * unlike the GPU holder it leaves the view visible.
     */
    override fun attachTo(id: Int, view: View) {
        (view.findViewById(id) as FrameLayout).apply {
            imageView = RXImageView(view.context).also {
                addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }

    }

    override fun stopEffects() {
        imageView?.apply {
            // Hiding the overlaid ImageView uncovers the rendered output beneath it.
            ViewExtensions.hide(RXImageViewUtils.getOrCreateImageView(this))
        }
    }

    override fun bind(session: RXSession, contentMode: RXImageView.ContentMode, checkerBoardData: CheckerConfig?) {
        imageView?.apply {
            // The view is held STOPPED while it is reconfigured and set to PAUSED at the end.
            state = RXImageView.State.STOPPED
            // With no checkerboard config the repeat count falls back to 50.
            repeatCount = checkerBoardData?.repeatCount ?: 50
            // A session that is not an RXGLSession is passed as null.
            setSession((session as? RXGLSession) ?: null)
            setContentMode(contentMode)
            checkerBoardData?.let { data ->
                setBackgroundColor(data.backgroundColor)
                // A null checkerboard result leaves the previous background image in place.
                val checkerBoard = session.execute(BackgroundFunction(10, ImageBufferARGB8888(BitmapUtils.loadBitmap(context, decode(18, 42, 9579))), data)) as CheckerBoardEffect?
                checkerBoard?.let { setBackgroundImage(it) }
            }
            state = RXImageView.State.PAUSED
        }
    }

    override fun setBitmap(bitmap: Bitmap) {
        imageView?.apply {
            // The matrix is set before the bitmap so the bitmap is drawn with the render view's
            // current transform.
            RXImageViewUtils.getOrCreateImageView(this).imageMatrix = transform
            RXImageViewUtils.getOrCreateImageView(this).setImageBitmap(bitmap)
        }
    }


    override fun startEffects() {
        imageView?.apply {
            // The matrix is re-synced each time, because the transform may have changed since
            // setBitmap.
            RXImageViewUtils.getOrCreateImageView(this).imageMatrix = transform
            ViewExtensions.show(RXImageViewUtils.getOrCreateImageView(this))
        }
    }

    override fun setDistorted(isDistorted: Boolean?) {
        imageView?.apply {
            RXImageViewUtils.getOrCreateOverlay(this).apply {
                // A null argument counts as not distorted.
                distortedEffects = isDistorted == true
                transformMatrix = transform
                invalidate()
                ViewExtensions.show(this)
            }
        }
    }

    override fun setOnReady(onReady: (() -> Unit)?) {
        imageView?.apply {
            val readyCallback = DeferredInvoker(onReady, 12)
            // This replaces any earlier ready listener.
            readyListener = ImageLoadHandler(this, readyCallback)
            // Forcing a render makes a frame happen, so the listener gets a chance to fire.
            requestRender()
        }
    }

    override fun setTransform(value: MatrixHolder) {
        imageView?.apply {
            setTransform(value)
        }
    }

    override fun loadImage(image: RXVirtualImageARGB8, callback: ((Int) -> Unit)?) {
        imageView?.apply {
            // This post is queued before the load callback, so it runs first on the session.
            getSession()?.post(ReleaseCallback(this@RXImageViewHolder, 0))
        }
        imageView?.apply {
            val loadCallback = LoadCallbackAdapter(1, callback)
            // The new image is set while the view is STOPPED, after the load callback has been
            // posted, and the view is then set back to PAUSED.
            this.state = RXImageView.State.STOPPED
            getSession()?.post(ImageCallbackFunction(this, loadCallback))
            setImage(image)
            this.state = RXImageView.State.PAUSED
        }
    }

}
