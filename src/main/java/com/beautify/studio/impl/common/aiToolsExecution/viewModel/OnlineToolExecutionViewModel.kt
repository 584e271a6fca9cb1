package com.beautify.studio.impl.common.aiToolsExecution.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Runs an AI tool online; [toolEvents] holds the last event of the tool that it was handed.
 */
class OnlineToolExecutionViewModel : ViewModel() {
    val toolEvents = MutableLiveData<Any?>()

    fun onToolEvent(event: Any?) {
        toolEvents.setValue(event)
    }
}
