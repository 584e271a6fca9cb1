package garteto.layerdraw

import android.animation.ValueAnimator

/**
 * Fades a finished stroke's preview: over the animation the preview paint of [owner] goes from
 * [alpha] to transparent.
 */
class AlphaUpdateListener(val owner: BrushStroke, val alpha: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.previewPaint.alpha = (alpha * (1f - animation.animatedFraction)).toInt()
    }
}
