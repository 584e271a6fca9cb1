/*
 * Handles animator events for a target picked by kind: brush-layer animations switch
 * BrushState.active off at start and back on at end, a BottomAppBar gets V cleared at end, and
 * each repeat advances an IndicatorState's colour index. Targets are cast per event, so a
 * mismatched target throws ClassCastException.
 */
package garteto.animation6

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.google.android.material.bottomappbar.BottomAppBar
import garteto.params.IndicatorState
import garteto.layerdraw.BrushLayer
import garteto.layerdraw.BrushState

// kind selects the target: 0 = BottomAppBar, 1 = brush layer, 2 = indicator colour cycling.
class SwitchingAnimatorListener(
    val target: Any?,
    val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            2 -> {
                super.onAnimationRepeat(animator)
                val state = target as IndicatorState
                // Wraps around the colour list, e.g. with three colours index 2 becomes 0; an
                // empty list makes the % throw ArithmeticException.
                state.index = (state.index + 1) % state.config.colors.size
                state.dirty = true
                return
            }
            else -> super.onAnimationRepeat(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val view = target as BottomAppBar
                view.V = null
                return
            }
            1 -> {
                super.onAnimationEnd(animator)
                val layer = target as BrushLayer
                val state = layer.eventSink as BrushState
                state.active = true
                return
            }
            else -> super.onAnimationEnd(animator)
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
                // Only casts the target, so a wrong type fails here; this kind does no other work
                // and makes no super call.
                val view = target as BottomAppBar
                return
            }
            1 -> {
                super.onAnimationStart(animator)
                val layer = target as BrushLayer
                val state = layer.eventSink as BrushState
                state.active = false
                return
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
