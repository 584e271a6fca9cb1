package com.picsart.effect.core

/**
 * The side of an effect core that drives the effect list: the category that is open, and the effect applied now.
 */
interface EffectController {
    fun currentCategoryName(): String

    fun currentEffect(): EffectInfo
}
