package garteto.spinner

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import garteto.vector.SpinnerVectorDrawable

/** Keeps the spinner turning: each time a turn ends while its owner still runs, the next turn starts. */
class SpinnerAnimationCallback(val owner: SpinnerDrawable, val spinner: SpinnerVectorDrawable) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        if (owner.isRunning) spinner.start()
    }
}
