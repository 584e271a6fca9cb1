/*
 * Read-only holder pairing an effect wrapper with body-effect engine parameters, an FXEffect and a
 * point handle; it adds no behaviour.
 */
package garteto.effects

import com.beautify.studio.impl.bodyenhancement.engine.effects.BodyEffect
import com.picsart.effect.core.EffectData
import com.picsart.effect.core.EffectWrapper
import com.picsart.picore.effects.FXEffect
import garteto.pipeline.PointHandle

class EffectBinding
    (
    val effect: EffectWrapper<EffectData>,
    val engine: BodyEffect.Params,
    val fxEffect: FXEffect,
    val options: PointHandle)
