/*
 * Holds three FX parameters together with their names.
 */
package garteto.effects

import com.picsart.picore.effects.parameters.FXParameter
import garteto.collections.CollectionUtils

class EffectParameters
        (val first: FXParameter, val second: FXParameter, val third: FXParameter)
{

    // Built once at construction, in first, second, third order.
    val names: List<String> = CollectionUtils.listOf(first.name(), second.name(), third.name())
}
