/*
 * Clears the owner's stroke path when the fade ends or is cancelled, so the preview stops being
 * drawn.
 */
package garteto.layerdraw

import android.animation.Animator

class StrokeAnimatorListener(val owner: BrushStroke) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {

	}

	override fun onAnimationEnd(animation: Animator) {
		owner.path.reset()
	}

	override fun onAnimationCancel(animation: Animator) {
		owner.path.reset()
	}

	override fun onAnimationRepeat(animation: Animator) {

	}

}
