package com.picsart.effect.core

/**
 * The effect core's models.
 */
class EffectModels
{
    /**
     * An effect as an effect config holds it, beside its parameter map.
     */
    class Effect
}
