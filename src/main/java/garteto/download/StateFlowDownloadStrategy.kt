package garteto.download

import com.beautify.studio.impl.common.modelDownloading.resourceDownloadStrategies.Describable
import garteto.state.StateFlowHolder

class StateFlowDownloadStrategy(val holder: StateFlowHolder) : DownloadStrategy {
    /**
     * Each call asks the holder for stateFlow() again and wraps it in a new Describable.
     */
    override fun create(): Any {
        // Get the state flow implementation from the holder
        val stateFlowImpl = holder.stateFlow()
        
        // Create and return a new instance of Describable
        return Describable(stateFlowImpl, 0)
    }
}
