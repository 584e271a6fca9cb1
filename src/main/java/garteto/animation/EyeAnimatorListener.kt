/*
 * Tracks whether a RedEyeDrawer animation is running by setting its animating flag when an
 * animator starts and clearing it when it ends.
 */
package garteto.animation

import android.animation.Animator

class EyeAnimatorListener(val owner: RedEyeDrawer) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        owner.animating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.animating = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
