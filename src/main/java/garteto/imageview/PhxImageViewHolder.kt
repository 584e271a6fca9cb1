/*
 * Hosts one PhxImageView inside a caller-supplied FrameLayout and drives it through the
 * BindingsManager calls. attachTo must run first: every other method works through the nullable
 * imageView, so before attach and after clear they do nothing or return null. bind sets the
 * session, content mode and optional checkerboard. loadImage posts session callbacks and then
 * hands the image to the view. The effect calls switch between the render view, an overlay
 * EditableImageView and a plain ImageView, which PhxImageViewUtils fetches or creates on demand.
 */
package garteto.imageview

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.picsart.extensions.android.ViewExtensions
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.view.PhxImageView
import com.picsart.picore.x.RXGPUSession
import com.picsart.picore.x.RXImageView
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.adapters.CallbackAdapter
import garteto.bitmaps.BitmapUtils
import garteto.checkerboard.CheckerConfig
import garteto.dispatch.TaskInvoker
import garteto.imageedit2.EditableImageView
import garteto.values.CheckerBoardEffect
import garteto.functions.FunctionAdapter
import garteto.session.SessionCallback
import garteto.transform.MatrixHolder
import garteto.util4.PhxImageViewUtils
import garteto.util4.ViewCallbackFunction

class PhxImageViewHolder : BindingsManager {

    companion object {
        // XOR-encoded string table
        private val ENCODED = shortArrayOf(
            5154, 5172, 5154, 5154, 5176, 5182, 5183, 1228, 1216, 1217, 1243, 1226, 1217, 1243,
            1250, 1216, 1227, 1226, 3180, 3183, 3183, 3180, 3178, 3197, 3194, 3110, 3178, 3169, 3180, 3178, 3170, 3180,
            3195, 3179, 3174, 3176, 3195, 3181, 3111, 3171, 3193, 3182, 3923, 3927, 3931, 3933, 3935, 9530, 9586, 9582,
            9583, 9589, 9528, 8437, 8441, 8428, 8426, 8433, 8416, 7471, 7467, 7463, 7457, 7459, 5657, 5713, 5709, 5708,
            5718, 5659, 1878, 1867, 1867, 1872, 1906, 1869, 1857, 1875, 1419, 1417, 1432, 1455, 1411, 1410, 1432, 1417,
            1428, 1432, 1476, 1474, 1474, 1474, 1477
        )

        /**
         * Builds a string of end - start characters by XORing each ENCODED entry from start
         * (inclusive) to end (exclusive) with key, so decode(18, 42, key) yields 24 characters; an
         * end below start makes CharArray throw.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    private var imageView: PhxImageView? = null
    /**
     * Set to true on construction and again by attachTo and clear, so each newly attached view
     * starts with a reset pending.
     */
    var pendingReset = true

    /**
     * Hides the overlay kept in the view's tag, if one exists, and shows the render view again;
     * the safe cast skips a missing or differently typed tag.
     */
    override fun release() {
        imageView?.apply {
            val effectView = getTag(R.id.TAG_EFFECT_EDITABLE_VIEW) as? EditableImageView

            effectView?.let { ViewExtensions.hide(it) }
            ViewExtensions.show(this)
        }
    }

    /**
     * Only drops the reference; the view stays in its parent FrameLayout.
     */
    override fun clear() {
        imageView = null
        pendingReset = true

    }

    override fun getView(): View? {
        return imageView
    }

    override fun getTransform(): Matrix? {
        return imageView?.transformation
    }


    override fun getEffectView(): EditableImageView? {
        return imageView?.let { PhxImageViewUtils.getOrCreateOverlay(it) }
    }

    override fun getImageView(): ImageView? {
        return imageView?.let { PhxImageViewUtils.getOrCreateImageView(it) }
    }


    /**
     * The view found by id must be a FrameLayout, or the cast throws. Each call adds another
     * PhxImageView, so calling it twice leaves the earlier one in the layout.
     */
    override fun attachTo(id: Int, view: View) {


        (view.findViewById(id) as FrameLayout).apply {
            pendingReset = true
            imageView = PhxImageView(view.context).also {
                it.visibility = View.INVISIBLE
                // Width and height of -1 equal MATCH_PARENT, so the view fills the frame.
                addView(it, FrameLayout.LayoutParams(-1, -1))
            }

        }
    }

    override fun stopEffects() {
        imageView?.apply {
            PhxImageViewUtils.attachImageView(this)
        }
    }

    override fun bind(session: RXSession, contentMode: RXImageView.ContentMode, checkerBoardData: CheckerConfig?) {
        imageView?.apply {
            setContentMode(contentMode)
            // A session that is not an RXGPUSession is passed on as null.
            setSession((session as? RXGPUSession) ?: null)
            checkerBoardData?.let { data ->
                setCheckerBoardRepeatCount(data.repeatCount)
                setBackgroundColor(data.backgroundColor)
                // The checkerboard is built by running a task on the given session over a bitmap
                // loaded from the context; a null result keeps whatever checkerboard was set
                // before.
                val checkerBoard = session.execute(TaskInvoker(16, ImageBufferARGB8888(BitmapUtils.loadBitmap(context, decode(18, 42, 3081))), data)) as CheckerBoardEffect?
                checkerBoard?.let { setCheckerBoard(it) }
            }

        }
    }

    override fun setBitmap(bitmap: Bitmap) {
        imageView?.apply {
            PhxImageViewUtils.setBitmap(this, bitmap)
        }
    }


    override fun startEffects() {
        imageView?.apply {
            PhxImageViewUtils.refreshImage(this)
        }
    }

    override fun setDistorted(isDistorted: Boolean?) {
        imageView?.apply {
            PhxImageViewUtils.getOrCreateOverlay(this).apply {
                // Both null and false mean not distorted.
                setDistortedEffects(isDistorted == true)
                // The overlay copies the view's transformation at this moment, so call this after
                // any setTransform.
                setTransformMatrix(transformation)
                invalidate()
                ViewExtensions.show(this)
            }
        }
    }

    override fun setOnReady(onReady: (() -> Unit)?) {
        imageView?.apply {
            // The callback, which may be null, is wrapped and registered to run once drawing
            // completes.
            PhxImageViewUtils.onDrawComplete(this, FunctionAdapter(1, onReady))
        }
    }

    override fun setTransform(value: MatrixHolder) {
        imageView?.apply {
            // Inside apply this call is resolved against the view, the innermost receiver, before
            // the holder.
            setTransform(value)
        }
    }

    override fun loadImage(image: RXVirtualImageARGB8, callback: ((Int) -> Unit)?) {
        imageView?.apply {
            // Both posts go to the view's current session, in order, and are skipped when no
            // session is bound.
            getSession()?.post(SessionCallback(this@PhxImageViewHolder, 1))
        }
        imageView?.apply {
            val loadCallback = CallbackAdapter(26, this@PhxImageViewHolder, callback)
            getSession()?.post(ViewCallbackFunction(this, loadCallback))
            // The image is handed over only after both callbacks have been posted.
            setFetchImage(image)
        }
    }


}
