package garteto.download

import com.beautify.studio.impl.common.modelDownloading.resourceDownloadStrategies.EyeEditState
import garteto.user.UserState

class AssetDownloadStrategy(val assetModel: UserState) : DownloadStrategy {
    /**
     * Each call reads assetFlow() again and returns a new EyeEditState; nothing is cached.
     */
    override fun create(): Any {
        // Get the state from the asset
        val assetState = assetModel.assetFlow()
        
        // Create and return a new instance of EyeEditState
        return EyeEditState(assetState, 0)
    }
}
