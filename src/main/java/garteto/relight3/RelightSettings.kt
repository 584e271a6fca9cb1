/*
 * Bundles the relight model catalog, user state, model downloader and config, and derives flags
 * from them.
 */
package garteto.relight3

import com.beautify.studio.impl.common.RelightModelDownloader
import garteto.settings.RelightConfig
import garteto.user.UserState
import garteto.beautify3.ModelCatalog

data class RelightSettings(
    val modelCatalog: ModelCatalog,
    val userState: UserState,
    val downloader: RelightModelDownloader,
    val relightConfig: RelightConfig
) {
    /**
     * Each getter queries its source again on every read, so the flags follow the current state
     * and are not fixed when the object is built.
     */
    val hasModels: Boolean
        get() = modelCatalog.count() > 0
    val isReady: Boolean
        get() = userState.state().ready
    val isCached: Boolean
        get() = userState.state().cached
}
