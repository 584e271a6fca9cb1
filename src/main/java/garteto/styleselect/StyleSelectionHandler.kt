/*
 * Handles an item selected in RetouchStylesFragment, with mode choosing the branch. Mode 0 treats
 * the item as an ApplyType and reapplies the current style. Every other mode treats it as a
 * ToolItemBase, shows or hides the quick-tool options view and logs an analytics event. As a
 * Function1 it can be wrapped by CallbackWrapper as an observer callback.
 */
package garteto.styleselect

import android.view.View
import com.beautify.studio.impl.common.errorHandling.ApplyType
import com.beautify.studio.impl.styles.ui.RetouchStylesFragment
import garteto.toolitem.ToolItemBase

class StyleSelectionHandler(
    val fragment: RetouchStylesFragment,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if a mode 0 handler gets anything other than
                // an ApplyType; the value is not used after the cast.
                val applyType = item as ApplyType
                if (!fragment.skipAdapterReset) {
                    fragment.stylesAdapterStateHandler.reset()
                }
                val styleViewModel = fragment.styleViewModel()
                // Nothing is applied when the view model has no current style.
                styleViewModel.currentStyle()?.let { sessionEntity ->
                    styleViewModel.applyStyle(sessionEntity)
                }
            }
            else -> {
                val styleItem = item as ToolItemBase
                // Options stay visible for every tool id except one fixed decoded id, which hides
                // them; a missing quickToolUiHolder skips both cases.
                if (styleItem.id != decodeString(4, 8, 21603)) {
                    val quickToolUiHolder = fragment.quickToolUiHolder
                    if (quickToolUiHolder != null) {
                        quickToolUiHolder.optionsView.visibility = View.VISIBLE
                    }
                } else {
                    val quickToolUiHolder = fragment.quickToolUiHolder
                    if (quickToolUiHolder != null) {
                        quickToolUiHolder.optionsView.visibility = View.GONE
                    }
                }

                val viewModel = fragment.sharedViewModel()
                // The event is logged only when both the shared view model and the event logger
                // are present; otherwise the selection is not logged.
                if (viewModel != null) {
                    val context = fragment.eventLogger()
                    if (context != null) {
                        context.logEvent(
                            viewModel.analyticsParams(),
                            decodeString(8, 14, 22248),
                            styleItem.id,
                            null
                        )
                    }
                }
            }
        }
    }
    companion object {
        private val encodedStrings = shortArrayOf(22933, 22920, 22937, 22929, 21549, 21516, 21517, 
            21510, 22171, 22172, 22161, 22148, 22157, 22171, 21107, 21102)

        private fun decodeString(start: Int, end: Int, key: Int): String {
            return String(CharArray(end - start) { ((encodedStrings[start + it].toInt()) xor key).toChar() })
        }
    }
}
