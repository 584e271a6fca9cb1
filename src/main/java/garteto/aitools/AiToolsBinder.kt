/*
 * Subscribes handlers for an AI tools holder and an online execution view model to one lifecycle
 * owner. The four holder events are observed only when both the holder and that event are
 * non-null. Progress and error on the execution model are always observed. Each function handler
 * is wrapped in FunctionObserver. Progress goes to ActionObserver kind 0, which subscribes to the
 * online tool events whenever progress changes.
 */
package garteto.aitools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.beautify.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.picsart.studio.view.SettingsSeekBar
import garteto.collage.CollageBuilder
import garteto.overlay.OverlayCallback
import garteto.seekbar.ModelBarAction
import kotlin.jvm.internal.FunctionAdapter
import unnamed.ExecutionCallback

class AiToolsBinder {
    companion object {
        @JvmStatic
        fun bindObservers(aiToolsViewModel: AiToolsHolderViewModel?, executionViewModel: OnlineToolExecutionViewModel, viewLifeCycleOwner: LifecycleOwner, overlayDrawerView: OverlayDrawerView, seekBar: SettingsSeekBar) {
            if (aiToolsViewModel != null) {
                val processEvent = aiToolsViewModel.processEvent
                if (processEvent != null) {
                    // The process handler gets the execution model, the owner and the holder.
                    processEvent.observe(viewLifeCycleOwner, FunctionObserver(DispatchingFunction(executionViewModel, 0, viewLifeCycleOwner, aiToolsViewModel)))
                }
            }
            if (aiToolsViewModel != null) {
                val closeEvent = aiToolsViewModel.closeEvent
                if (closeEvent != null) {
                    // The close handler receives the holder and the seek bar.
                    closeEvent.observe(viewLifeCycleOwner, FunctionObserver(ModelBarAction(5, aiToolsViewModel, seekBar)))
                }
            }
            if (aiToolsViewModel != null) {
                val undoEvent = aiToolsViewModel.undoEvent
                if (undoEvent != null) {
                    // The undo handler receives the overlay view and both view models.
                    undoEvent.observe(viewLifeCycleOwner, FunctionObserver(OverlayCallback(overlayDrawerView, 1, executionViewModel, aiToolsViewModel)))
                }
            }
            if (aiToolsViewModel != null) {
                val saveEvent = aiToolsViewModel.saveEvent
                if (saveEvent != null) {
                    saveEvent.observe(viewLifeCycleOwner, FunctionObserver(CollageBuilder(seekBar, 1)))
                }
            }
            // progressEvent is observed even if aiToolsViewModel is null; ActionObserver then does
            // nothing.
            val progressEvent = executionViewModel.progressEvent
            progressEvent.observe(viewLifeCycleOwner, ActionObserver(aiToolsViewModel, 0, viewLifeCycleOwner, executionViewModel))
            val errorEvent = executionViewModel.errorEvent
            errorEvent.observe(viewLifeCycleOwner, FunctionObserver(ExecutionCallback(executionViewModel, 27)))
        }
    }

    /**
     * Wraps a function as an Observer; its result is dropped. Equality and hash follow the wrapped
     * delegate, so two wrappers of equal delegates count as the same observer.
     */
    class FunctionObserver<T>(@JvmField val function: Function1<T, *>) : Observer<T>, FunctionAdapter {

        override fun equals(other: Any?): Boolean {
            // The other object must be both an Observer and a FunctionAdapter to compare
            // equal.
            if (other is Observer<*> && other is FunctionAdapter) {
                // Two wrappers are equal when their delegates are equal. This lets another
                // FunctionAdapter observer around the same function match this one, for example
                // when an observer is removed.
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            // The hash follows the delegate, consistent with equals.
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(t: T) {
            // The function's return value is dropped.
            function.invoke(t)
        }
    }
}
