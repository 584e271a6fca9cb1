/*
 * Runs one of two actions on a retouch fragment, chosen by kind: kind 0 closes the effect, and any
 * other kind shows the undo button when controls exist and then always calls the reset handler.
 */
package garteto.retouch

import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment

class RetouchEffectTask(val frag: RetouchEffectFragment, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        val frag = this.frag
        when (kind) {
            0 -> {
                frag.closeEffect()
                return Unit
            }
            else -> {
                val retouchControls = frag.controls
                if (retouchControls != null) {
                    val topNavigation = retouchControls.topNavigation
                    val undoButton = topNavigation.binding.undoButton
                    topNavigation.setButtonVisible(undoButton, true)
                    topNavigation.refresh()
                }
                frag.resetHandler.onReset.invoke()
                return Unit
            }
        }
    }
}
