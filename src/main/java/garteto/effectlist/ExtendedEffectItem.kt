/*
 * A variant of BaseEffectItem that passes every constructor argument through unchanged and differs
 * only in reporting view type 3 instead of 2.
 */
package garteto.effectlist

import com.picsart.effect.core.EffectItem
import com.picsart.effect.core.ImageSource

class ExtendedEffectItem(
    effectId: String,
    item: EffectItem,
    name: String,
    settings: ImageSource,
    selected: Boolean) : BaseEffectItem(
        effectId = effectId,
        item = item,
        name = name,
        settings = settings,
        selected = selected
    ) {

    override fun getType(): Int {
        return 3
    }

}
