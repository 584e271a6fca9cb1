package garteto.util4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler

/** Hands [onSuccess] to the handler once the fade-in ends. */
class FadeInListener(private val handler: Handler, private val onSuccess: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        handler.post { onSuccess() }
    }
}
