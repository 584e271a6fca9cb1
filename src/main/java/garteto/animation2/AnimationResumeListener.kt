/*
 * Bridges a Lottie animation's end or cancel events to a suspended coroutine. Either event snaps
 * the view to its final frame and resumes the continuation. Only a normal end also calls the
 * holder's registry with true and a string decoded from the table below. Start and repeat events
 * are ignored, so a repeating animation resumes the coroutine only when it finally ends or is
 * cancelled.
 */
package garteto.animation2

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AnimationResumeListener(
    val continuation: CancellableContinuation<Unit>,
    val holder: LifecycleHolder,
    val animationView: LottieAnimationView
): Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        continuation.resumeAnimation()
        holder.registry.h(true, decodeString(18, 28, -19382))
    }

    override fun onAnimationRepeat(animator: Animator) {
        
    }

    override fun onAnimationCancel(animator: Animator) {
        continuation.resumeAnimation()
    }

    override fun onAnimationStart(animator: Animator) {
        
    }

    private fun CancellableContinuation<Unit>.resumeAnimation() {
        val cont = this
        // Both paths leave the view on its last frame, even when the animation was cancelled
        // midway.
        animationView.progress = 1f
        // Skips continuations that are already cancelled or resumed, because resuming one a second
        // time throws IllegalStateException.
        if (cont.isActive) cont.resume(Unit)
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            -15586, -15599, -15594, -15598, -15586, -15605, -15594, -15600, -15599, -32667, -32662,
            -32659, -32663, -32667, -32656, -32659, -32661, -32662, -19421, -19399, -19445, -19420, -19421, -19417,
            -19413, -19394, -19409, -19410, -12882, -12895, -12890, -12894, -12882, -12869, -12890, -12896, -12895,
            -10746, -10743, -10738, -10742, -10746, -10733, -10738, -10744, -10743
        )

        // Decodes the slice [start, end) of the string table by XOR with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
