/*
 * Animator listener that hides the given view by setting it to GONE when an animation ends. The
 * cancel, repeat and start callbacks do nothing.
 */
package garteto.beautify3

import android.animation.Animator
import android.view.View

class HideViewOnEnd(target: View) : Animator.AnimatorListener {
    val view: View

    init {
        this.view = target
    }

    override fun onAnimationCancel(animation: Animator) {
        // nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        view.setVisibility(View.GONE)
    }

    override fun onAnimationRepeat(animation: Animator) {
        // nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // nothing
    }
}
