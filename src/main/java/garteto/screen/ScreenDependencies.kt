/*
 * Groups six values a screen needs, including an asset repository, an image engine and settings,
 * into one data class so they can be passed as a single argument.
 */
package garteto.screen

import androidx.lifecycle.y

import com.beautify.studio.impl.settingsconfig.Settings
import com.picsart.editor.domain.entity.online.OnlineItem

import garteto.beautify3.AssetRepository
import garteto.sticker.Analytics
import garteto.imageengine2.PicoreImageEngine

data class ScreenDependencies(
    val lifecycleOwner: y,
    val repository: AssetRepository,
    val useCase: PicoreImageEngine,
    val onlineItem: OnlineItem,
    val assetLoader: Analytics,
    val settingsConfig: Settings,
)
