package com.picsart.effect.core

/**
 * The effect core: the effects engine behind an editor screen.
 */
interface EffectCore
