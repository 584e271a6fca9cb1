package garteto.actions

import android.os.Handler
import android.view.ViewPropertyAnimator

/**
 * A fade's stop when its lifecycle stops; kinds 14 (ViewFadeUtils.fadeOut) and 11 (fadeIn)
 * cancel the animation and drop the success callback that its end left on the handler.
 */
class FadeEndAction(val kind: Int, private val handler: Handler, private val animator: ViewPropertyAnimator?) : () -> Unit {
    override fun invoke() {
        animator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }
}
