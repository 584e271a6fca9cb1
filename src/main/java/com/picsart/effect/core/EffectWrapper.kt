package com.picsart.effect.core

/**
 * An effect of the effect core, typed by the data it holds.
 */
class EffectWrapper<T : EffectData>
