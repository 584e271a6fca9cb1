package garteto.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Sets the visibility that animateVisibility's fade leads to: a view fading in is shown when the
 * fade starts, a view fading out is taken out of the layout (GONE) when it ends.
 */
class FadeAnimatorListener(val view: View, val visible: Boolean) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (visible) view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) view.visibility = View.GONE
    }
}
