package com.picsart.effect.core

import android.graphics.Bitmap
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

/** An effect that the effect core builds itself rather than loading it from a resource. */
sealed class Effect : EffectConfig() {

    /** A named composition drawn on an image, with or without the skin shown. */
    data class Composition(
        val effectName: String,
        val compositionName: String,
        val composition: RXVirtualImageARGB8,
        val srcBitmap: Bitmap,
        val showSkin: Boolean,
    ) : Effect()
}
