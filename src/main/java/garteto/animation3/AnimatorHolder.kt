/*
 * Keeps the animator of a view that should animate only while attached; construction registers the
 * listener that creates, starts and clears it.
 */
package garteto.animation3

import android.animation.ValueAnimator
import android.view.View
import garteto.centeredview.CenteredView

class AnimatorHolder(
    centeredView: CenteredView,
    animatorFactory: () -> ValueAnimator,
) {
    var animator: ValueAnimator? = null

    init {
        (centeredView as View).addOnAttachStateChangeListener(
            AttachAnimationListener(
                animatorHolder = this,
                animatorFactory = animatorFactory
            )
        )
    }
}
