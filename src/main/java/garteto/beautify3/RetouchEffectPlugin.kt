/*
 * Connects a retouch fragment's lifecycle to an overlay drawing view. When the fragment's view is
 * created, it resolves the lazy model and history objects, adds a new overlay view to the
 * container, sets the view's touch mode and starts observing overlay state and matrix changes.
 * After that, stroke callbacks push changed bitmaps to the model and the listener, and they count
 * brush draws apart from other draws in the history object.
 */
package garteto.beautify3

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.beautify.studio.impl.R
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.TouchType
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.entity.MatrixData
import com.beautify.studio.impl.glow.presentation.BitmapResultCallback
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.picsart.effect.common.lifecycle.FragmentLifecyclePlugin
import garteto.animation.ActionDispatcher
import garteto.callbacks.ReadyCallback
import garteto.layerdraw.StrokeListener
import garteto.sticker.Analytics
import garteto.sticker.RetouchModel
import unnamed.MatrixChangeHandler

class RetouchEffectPlugin(
    fragment: RetouchEffectFragment,
    val modelProvider: Lazy<RetouchModel>,
    val historyProvider: Lazy<Analytics>
) : FragmentLifecyclePlugin<RetouchEffectFragment>(fragment), StrokeListener {

    val viewId = R.id.drawerContainer

    /**
     * Read only in onViewCreated, so it must be set before the fragment's view is created.
     */
    var touchType: TouchType? = null

    val matrixData: MatrixData = MatrixData(0)

    var drawerView: com.beautify.studio.impl.common.OverlayDrawerView? = null

    var presenter: ActionDispatcher? = null

    var retouchModel: RetouchModel? = null

    var drawerContainer: FrameLayout? = null

    var onReadyCallback: ReadyCallback? = null

    var bitmapListener: BitmapResultCallback? = null

    var historyModel: Analytics? = null

    /**
     * Clears only the listener, presenter and ready callback; the views and models stay
     * referenced.
     */
    fun releaseReferences() {
        bitmapListener = null
        presenter = null
        onReadyCallback = null
    }

    override fun onDetach() {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The lazy providers are resolved here, when the fragment's view is created.
        retouchModel = modelProvider.value
        historyModel = historyProvider.value
        val fragment = eventSink

        val context = fragment.context
        // Without a context, no overlay view is built, and the later drawerView steps are skipped
        // through safe calls.
        drawerView = if (context != null) {
            com.beautify.studio.impl.common.OverlayDrawerView(context)
        } else {
            null
        }
        drawerContainer = view.findViewById(viewId)

        drawerContainer?.addView(drawerView)

        // The ready callback runs after the view is added but before its touch type is set.
        onReadyCallback?.invoke()

        drawerView?.let {
            if (touchType != null) {
                it.setTouchType(touchType!!)
                // The elvis branch runs only when the left side is null, which includes a missing
                // model; in that case the touch type just set is replaced by TRANSLATE.
                retouchModel?.setDrawingEnabled(false) ?: it.setTouchType(TouchType.TRANSLATE)
            } else {
                it.setTouchType(TouchType.TRANSLATE)
            }
            it.invalidate()
        }

        // Overlay state is tied to the fragment's lifecycle, while matrix changes below use
        // viewLifecycleOwner, so that observer ends with the view.
        drawerView?.observeOverlay(fragment as LifecycleOwner, retouchModel?.getOverlayState())

        drawerView?.matrixChangeLiveData?.observe(
            fragment.viewLifecycleOwner,
            CallbackObserver(MatrixChangeHandler(this))
        )
    }


    /**
     * A null bitmap is ignored; the model is updated before the listener is told.
     */
    fun notifyBitmapChanged(bitmap: Bitmap?, isPreview: Boolean, isComplete: Boolean) {
        bitmap?.let {
            retouchModel?.updateBitmap(it)
            bitmapListener?.invoke(it, isPreview, isComplete)
        }
    }

    /**
     * Every stroke bitmap change is reported as complete, and the view is redrawn afterwards.
     */
    override fun onBitmapChanged(bitmap: Bitmap, isPreview: Boolean) {
        notifyBitmapChanged(bitmap, isPreview, true)
        drawerView?.invalidate()
    }

    /**
     * Read-then-write increments of the history counters; without a history model nothing is
     * counted.
     */
    override fun onDrawTypeChanged(type: DrawType) {
        when (type) {
            DrawType.BRUSH -> historyModel?.let {
                it.setBrushDrawCount(it.getBrushDrawCount() + 1)
            }

            else -> historyModel?.let {
                it.setOtherDrawCount(it.getOtherDrawCount() + 1)
            }
        }

    }
}
