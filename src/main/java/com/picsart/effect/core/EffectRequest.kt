package com.picsart.effect.core

import android.graphics.Bitmap
import garteto.values.CheckerBoardEffect

/** A request to the effect core to run an effect on an image. */
interface EffectRequest {
    /**
     * What a request runs: the effect by its two names, the image of the graph it draws on, the mask it draws through
     * (a blank one for the whole image) and whether it is on, the effect's id when known, and three values that a
     * caller may leave null. [defaults] marks, a bit each by position, the values left at their defaults (864: the
     * three left null, and the last).
     */
    class Config(
        val name: String,
        val secondName: String,
        val image: CheckerBoardEffect,
        val mask: Bitmap,
        val enabled: Boolean,
        val sixthValue: Any?,
        val seventhValue: Any?,
        val id: Int?,
        val ninthValue: Any?,
        val defaults: Int,
    )
}
