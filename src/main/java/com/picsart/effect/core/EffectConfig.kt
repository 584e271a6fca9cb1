package com.picsart.effect.core

import android.graphics.Bitmap
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

/** What an effect request asks the effect core to run. */
sealed class EffectConfig {

    /** An effect loaded from a resource, drawn on an image, optionally through a mask. */
    data class Standard(
        val effectId: String,
        val type: EffectType,
        val resourcePath: String,
        val resourceName: String,
        val image: RXVirtualImageARGB8,
        val bitmap: Bitmap,
        val mask: Bitmap?
    ) : EffectConfig()
}
