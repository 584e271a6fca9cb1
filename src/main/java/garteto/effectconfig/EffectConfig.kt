/*
 * Pairs a mutable effect with a read-only map of named parameters.
 */
package garteto.effectconfig

import com.picsart.effect.core.EffectModels

data class EffectConfig(
    var effect: EffectModels.Effect,
    val params: Map<String, Any>,
)
