/*
 * Dispatches animator start and end events by the tag given at construction, casting the stored
 * target to the type that tag expects. A target of the wrong type fails with a ClassCastException
 * when the event fires. Unmatched tag and event pairs use the adapter's no-op handlers.
 */
package garteto.animation5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomappbar.BottomAppBar
import com.picsart.social.view.ReplayHistoryBeforeAfterPlayerView

class ViewAnimationListener
    : AnimatorListenerAdapter
{


    constructor(config: Any, type: Int)
    {
        this.target = config

        this.tag = type
    }

    override fun onAnimationStart(animation: Animator)
    {
        when (tag)
        {
            0 ->
            {
                // Tag 0 flags the host's controller as running when the animation starts.
                val viewAnimationListener = this.target as AnimationHost
                val controller = viewAnimationListener.controller
                controller.setRunning(true)
            }
            2 ->
            {
                // The target is type-checked first; starting this kind always fails.
                this.target as BottomAppBar
                throw NullPointerException()
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator)
    {
        when (tag)
        {
            1 ->
            {
                // Tag 1 drops the behaviour's reference to the finished animator.
                val viewAnimationListener = this.target as HideBottomViewOnScrollBehavior<*>
                viewAnimationListener.currentAnimator = null
            }
            3 ->
            {
                // Tag 3 shows the target view once the animation ends.
                val viewAnimationListener = this.target as ReplayHistoryBeforeAfterPlayerView
                viewAnimationListener.targetView.visibility = View.VISIBLE
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    val target: Any
    val tag: Int
}
