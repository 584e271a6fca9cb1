package com.picsart.effect.core

/**
 * The data of an effect, the type that an effect wrapper holds.
 */
interface EffectData
