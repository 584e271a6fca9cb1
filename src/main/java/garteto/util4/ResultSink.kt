package garteto.util4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.view.View

import com.picsart.extensions.android.hide

/** Hides the faded-out view once the fade ends, then hands [onSuccess] to the handler. */
class ResultSink(private val handler: Handler, private val view: View, private val onSuccess: () -> Unit) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.hide()
        handler.post { onSuccess() }
    }
}
