package garteto.download

import com.beautify.studio.impl.common.modelDownloading.resourceDownloadStrategies.ModelDownloadCreator
import garteto.user.UserState

class ModelDownloadStrategy(val source: UserState) : DownloadStrategy {
    /**
     * Each call reads modelFlow() again and returns a new ModelDownloadCreator; nothing is cached.
     */
    override fun create(): Any {
        // Get the model flow from the source component
        val eyeModel = source.modelFlow()
        
        // Create a new downloadable resource from it
        return ModelDownloadCreator(eyeModel, 0)
    }
}
