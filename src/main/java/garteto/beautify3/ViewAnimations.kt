/*
 * Helpers that show or hide a view, either at once or through its ViewPropertyAnimator with an
 * alpha fade. A third helper queues a loader task on a parent view.
 */
package garteto.beautify3

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

import com.ds.picsart.view.loader.PicsartLoader

object ViewAnimations {

    @JvmStatic
    fun fadeIn(target: View, animate: Boolean) {
        if (animate) {
            target.visibility = View.VISIBLE
            target.alpha = 0f
            // setListener(null) removes any listener still attached to the view's animator, such
            // as the one fadeOut sets, which would otherwise set the view to GONE after this
            // fade-in.
            target.animate().alpha(1f).setListener(null)
        } else {
            // Makes the view visible at full alpha straight away.
            target.visibility = View.VISIBLE
            target.alpha = 1f
        }
    }

    @JvmStatic
    fun fadeOut(target: View, animate: Boolean) {
        if (animate) {
            // Visibility is not changed at the start, so the view keeps its layout space until the
            // fade ends and the listener sets it to GONE.
            target.animate().alpha(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    target.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
                override fun onAnimationStart(animation: Animator) {
                }
            })
        } else {
            // Without animation only alpha drops to 0; visibility stays as it was, so the view
            // still occupies layout space.
            target.alpha = 0f
        }
    }

    @JvmStatic
    fun postLoader(loader: PicsartLoader, parent: ViewGroup) {
        // Posting makes the runnable run later on the parent's UI thread rather than inside this
        // call.
        parent.post(com.appsflyer.internal.B(7, loader, parent))
    }
}
