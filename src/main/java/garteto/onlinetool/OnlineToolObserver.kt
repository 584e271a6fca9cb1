package garteto.onlinetool

import androidx.lifecycle.Observer
import com.beautify.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel

/**
 * Observes an online tool's events for its execution view model; [kind] 3 hands each event to it.
 */
class OnlineToolObserver(@JvmField val viewModel: OnlineToolExecutionViewModel, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 3) viewModel.onToolEvent(value)
    }
}
