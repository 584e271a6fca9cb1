package com.beautify.studio.impl.common.component.bottomBar.effect

import com.picsart.effect.core.ImageSource

/** An item of an effect bottom bar: the plain one, or a preset with its cover and licence. */
sealed class EffectItem {
    abstract val itemId: String
    abstract val imageSource: ImageSource
    abstract val presetId: String?
    abstract val categoryId: String

    data class Simple(
        override val imageSource: ImageSource,
        override val itemId: String,
        override val presetId: String?,
        override val categoryId: String,
    ) : EffectItem()

    data class Preset(
        override val itemId: String,
        override val imageSource: ImageSource,
        override val presetId: String?,
        val placeholder: ImageSource,
        val itemLicense: ItemLicense,
        val fallbackCoverFilePath: String?,
        val params: String?,
        override val categoryId: String,
    ) : EffectItem()
}
