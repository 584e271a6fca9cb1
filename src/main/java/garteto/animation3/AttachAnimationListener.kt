/*
 * Builds and starts a fresh animator from the factory each time the view attaches, and on detach
 * cancels it, clears the holder and unregisters itself.
 */
package garteto.animation3

import android.animation.ValueAnimator
import android.view.View

class AttachAnimationListener(
    val animatorHolder: AnimatorHolder,
    val animatorFactory: () -> ValueAnimator,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        animatorHolder.animator = animatorFactory()
        animatorHolder.animator?.start()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Because the listener removes itself here, a later reattach of the same view no longer
        // starts an animation.
        v.removeOnAttachStateChangeListener(this)
        animatorHolder.animator?.cancel()
        animatorHolder.animator = null
    }
}
