package com.picsart.effect.core

/**
 * The effect core: the effects engine behind an editor screen. It tells which category is open and
 * which effect is applied now.
 */
interface EffectCore {
    fun currentCategoryName(): String

    fun currentEffect(): EffectInfo
}
