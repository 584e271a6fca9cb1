/*
 * Serves as a one-argument callback for the skin tone screen, with caseIndex choosing its role. A
 * non-zero index treats the argument as a Throwable: it hides progress and the loading view, and
 * reports the error only in auto mode. Index 0 ignores the argument and toggles the drawer
 * overlay.
 */
package garteto.lambdas

import android.view.View

import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment

import kotlin.jvm.functions.Function1

class ProgressErrorHandler(@JvmField val fragment: SkinToneFragment, @JvmField val caseIndex: Int) : Function1<Any?,
        Any?> {

    override fun invoke(p1: Any?): Any? {
        return if (caseIndex != 0) {
            val throwable = p1 as Throwable
            fragment.setProgressVisible(false)
            val viewModel = fragment.getSkinToneViewModel()
            // Only errors raised in auto mode are reported, mapped as auto-mode failures.
            if (viewModel.toolState.getToolMode() == ToolMode.AUTO) {
                viewModel.showError(viewModel.errorHandling.errorMapper.map(throwable, AiToolMode.AUTO_MODE))
            }
            // The loading view is hidden whatever the tool mode, and nothing changes when the
            // drawer binding is null.
            fragment.drawerBinding?.loadingView?.visibility = View.GONE
            Unit
        } else {
            val drawableContent = fragment.drawerBinding?.overlayView
            // A gone overlay becomes visible, while visible or invisible becomes gone.
            if (drawableContent?.visibility == View.GONE) {
                drawableContent.visibility = View.VISIBLE
            } else {
                drawableContent?.visibility = View.GONE
            }
            Unit
        }
    }
}
