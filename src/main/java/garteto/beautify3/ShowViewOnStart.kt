/*
 * Animator listener that makes the given view VISIBLE when an animation starts, so the view is
 * shown for the whole run. The cancel, end and repeat callbacks do nothing.
 */
package garteto.beautify3

import android.animation.Animator
import android.view.View

class ShowViewOnStart : Animator.AnimatorListener {
    val view: View

    constructor(target: View) : super() {
        this.view = target
    }

    override fun onAnimationCancel(animation: Animator) {
        // nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        // nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // nothing
    }

    override fun onAnimationStart(animation: Animator) {
        view.setVisibility(View.VISIBLE)
    }
}
