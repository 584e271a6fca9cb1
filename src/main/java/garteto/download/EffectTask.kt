/*
 * Holds a resource loader together with one effect configuration request.
 */
package garteto.download

import com.picsart.effect.core.EffectRequest

class EffectTask<T : EffectRequest>(
    val loader: ResourceLoader,
    val request: EffectRequest.Config
)
