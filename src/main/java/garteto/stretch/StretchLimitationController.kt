/*
 * Remembers the last stretch limitation asked for. When a new Max or Min state arrives, it applies
 * the matching bound of the current stretch configuration through the host's body enhancement view
 * model.
 */
package garteto.stretch

import com.beautify.studio.impl.bodyenhancement.BodyEnhancementViewModel
import com.beautify.studio.impl.common.drawers.BodyHeightDrawer.StretchLimitationState
import com.beautify.studio.impl.common.drawers.BodyHeightDrawer.StretchLimitationState.Normal

class StretchLimitationController(val host: EnhancementHost) {

    var limitationState: StretchLimitationState? = Normal

    fun applyLimitationState(state: StretchLimitationState?) {
        // Normal is never stored, so after Max or Min has been set, a later Normal leaves that
        // state in place. A repeat of the stored state is ignored.
        if (state == limitationState || state == Normal) return

        limitationState = state
        val viewModel = (host.viewModel as BodyEnhancementViewModel)
        when (state) {
            StretchLimitationState.Max -> viewModel.applyStretchLimit(viewModel.stretchConfig.current().max())
            StretchLimitationState.Min -> viewModel.applyStretchLimit(viewModel.stretchConfig.current().min())
            else -> {}
        }
    }

}
