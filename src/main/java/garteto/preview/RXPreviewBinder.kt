/*
 * Drives an RXImageView, found by id, as the GL-session MatrixListener, switching the view between
 * STOPPED and PAUSED around session work. bindSession stops the view, attaches the GL session and
 * sets top-left content mode. runWithSession stops the view, passes a ShapeState to the session's
 * s0, invokes the action and then pauses the view. showImage leaves the view PAUSED with its new
 * image and transform. onPause and onResume switch between STOPPED and PAUSED, and attachSession
 * does nothing.
 */
package garteto.preview

import android.graphics.Matrix
import android.view.View
import com.picsart.picore.x.RXGLSession
import com.picsart.picore.x.RXImageView
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.callback.StoppedRunnable
import garteto.color.ColorTask
import garteto.render.RenderAction
import unnamed.RenderEnvironment

/**
 * Manages RXImageView for GL-session rendering.
 */
class RXPreviewBinder(holder: ViewHolderPairB) : MatrixListener {

    val imageView: RXImageView? = holder.host.findViewById<RXImageView>(holder.viewId)

    init {
        // The view is shown only if it already holds an image; INVISIBLE keeps its layout space.
        imageView?.let { it.visibility = if (it.getImage() == null) View.INVISIBLE else View.VISIBLE }
    }

    override fun applyTransform(matrix: Matrix) {
        imageView?.setTransform(matrix)
    }

    override fun showImage(argb: RXVirtualImageARGB8?, matrix: Matrix) {
        // The StoppedRunnable is queued only when the view already has a session.
        imageView?.getSession()?.s0(StoppedRunnable(this, 1))
        imageView?.setImage(argb)
        imageView?.setState(RXImageView.State.PAUSED)
        imageView?.setTransform(matrix)
        imageView?.d()
    }

    override fun attachSession(session: RXSession) { }

    override fun runWithSession(action: RenderAction, task: ColorTask, environment: RenderEnvironment) {
        // The action runs while the view is STOPPED. If the action throws, the view is not set
        // back to PAUSED.
        imageView?.setState(RXImageView.State.STOPPED)
        imageView?.getSession()?.s0(ShapeState(this, task, environment))
        action.invoke(this)
        // The view ends PAUSED even if it was STOPPED before this call.
        imageView?.setState(RXImageView.State.PAUSED)
    }

    override fun bindSession(session: RXSession) {
        // Throws ClassCastException unless given an RXGLSession, before any view state changes.
        session as RXGLSession
        // Stopping the view before setSession means the new session is attached while the view is
        // STOPPED.
        imageView?.setState(RXImageView.State.STOPPED)
        imageView?.setSession(session)
        imageView?.setContentMode(RXImageView.ContentMode.TopLeft)
    }

    override fun invalidate() {
        imageView?.d()
    }

    override fun onPause() {
        imageView?.setState(RXImageView.State.STOPPED)
    }

    override fun onResume() {
        imageView?.setState(RXImageView.State.PAUSED)
    }
}
