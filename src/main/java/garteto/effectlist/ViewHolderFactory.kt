/*
 * An adapter delegate that, for any requested view type, inflates the effects_list_item layout and
 * wraps it in an EffectItemViewHolder.
 */
package garteto.effectlist

import android.view.LayoutInflater
import android.view.ViewGroup
import garteto.recycler2.AdapterConfig
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.ItemViewHolder

class ViewHolderFactory(
    config: AdapterConfig,
) : AdapterDelegate(config) {

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ItemViewHolder<*, *> {
        // viewType is not consulted, so every type gets this layout. attachToRoot is false, which
        // leaves adding the view to the parent to the caller.
        val view = inflater.inflate(R.layout.effects_list_item, parent, false)
        return EffectItemViewHolder(view)
    }
}
