/*
 * Copies the effect's name and fade into an EffectToolItem; both become null when effect is null.
 */
package garteto.e7

import com.beautify.studio.impl.styles.items.ToolItem
import garteto.looks.EffectHolder
import garteto.mappers.Mapper

class EffectItemMapper : Mapper<EffectHolder, ToolItem.EffectToolItem> {

    override fun map(input: EffectHolder): ToolItem.EffectToolItem {
        return ToolItem.EffectToolItem(input.effect?.name, input.effect?.fade, null)
    }
}
