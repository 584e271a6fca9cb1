package com.picsart.effect.core

/**
 * An effect as an effect list shows it.
 */
sealed class EffectItem
