/*
 * Drives a PhxImageView, found by id in the host view, as the GPU-session MatrixListener. The view
 * starts hidden unless it already has a fetch image. showImage and runWithSession first pass a
 * callback object to the view's current session through s0, then change the image or invoke the
 * action. If no view has that id, every view call is skipped, but runWithSession still invokes the
 * action.
 */
package garteto.preview

import android.graphics.Matrix
import android.view.View
import com.picsart.picore.view.PhxImageView
import com.picsart.picore.x.RXGPUSession
import com.picsart.picore.x.RXImageView
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.color.ColorTask
import garteto.imageview.ReleaseCallback
import garteto.render.RenderAction
import unnamed.RenderEnvironment

/**
 * Manages PhxImageView for GPU-based rendering.
 */
class PhxPreviewBinder(viewConfig: ViewConfig) : MatrixListener {

    val imageView: PhxImageView? = viewConfig.host.findViewById<PhxImageView>(viewConfig.viewId)

    init {
        imageView?.let {
            // INVISIBLE hides the view but keeps its layout space.
            it.visibility = if (it.getFetchImage() == null) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun applyTransform(matrix: Matrix) {
        imageView?.setTransformation(matrix)
    }

    override fun showImage(argb: RXVirtualImageARGB8?, matrix: Matrix) {
        // Chained on getSession, so no callback is queued when the view has no session yet.
        imageView?.getSession()?.s0(ReleaseCallback(this, 1))
        imageView?.setFetchImage(argb)
        imageView?.setTransformation(matrix)
        imageView?.invalidate()
    }

    override fun attachSession(session: RXSession) {
        // The safe cast turns any non-GPU session into null before it reaches setSession.
        imageView?.setSession(session as? RXGPUSession)
    }

    override fun runWithSession(
        action: RenderAction,
        task: ColorTask,
        environment: RenderEnvironment
    ) {
        imageView?.getSession()?.s0(ResultSink(this, task, environment))
        action.invoke(this)
    }

    override fun bindSession(session: RXSession) {
        // Throws ClassCastException for a non-GPU session before the view is touched; this method
        // does not attach the session.
        session as RXGPUSession
        imageView?.setContentMode(RXImageView.ContentMode.TopLeft)
    }

    override fun invalidate() {
        imageView?.invalidate()
    }

    override fun onPause() { }

    override fun onResume() { }
}
