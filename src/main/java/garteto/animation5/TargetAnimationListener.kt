/*
 * Routes animator start and end events by the tag fixed at construction, casting the stored target
 * to the type that tag expects only when the event fires. Tag 2 relays start to a
 * CallbackDispatcher's callbacks, tag 0 restarts a CycleAnimation on end, and tag 1 clears a
 * ZoomController's animation state. Other tag and event combinations use the adapter's no-op
 * handlers.
 */
package garteto.animation5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.picsart.chooser.view.zoom.ZoomController
import garteto.callbacks.CallbackDispatcher

class TargetAnimationListener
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
            2 ->
            {
                super.onAnimationStart(animation)
                val targetAnimationListener = this.target as CallbackDispatcher
                val arrayList = targetAnimationListener.callbacks
                // Callbacks are skipped when the list is null or suppressed; each one receives the
                // dispatcher, not the animator.
                if (arrayList != null && !targetAnimationListener.callbacksSuppressed)
                {
                    val it = arrayList.iterator()
                    while (it.hasNext())
                    {
                        it.next().onStart(targetAnimationListener)
                    }
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator)
    {
        when (tag)
        {
            0 ->
            {
                val targetAnimationListener = this.target as CycleAnimation
                // Reset comes before restart, so each end begins a new cycle of the same animator.
                targetAnimationListener.reset()
                val valueAnimator = targetAnimationListener.animator
                valueAnimator.start()
            }
            1 ->
            {
                val targetAnimationListener = this.target as ZoomController
                targetAnimationListener.animating = false
                targetAnimationListener.currentAnimator = null
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    val target: Any
    val tag: Int
}
