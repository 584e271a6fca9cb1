package com.picsart.effect.core

/**
 * The effect core's contract for an effect whose state can be changed.
 */
interface MutableEffectContract
