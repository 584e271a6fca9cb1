/*
 * Picks the layout and holder for each view type in the multi-type effect list. Every view is
 * inflated without being attached to the parent.
 */
package garteto.effectlist2

import android.view.LayoutInflater
import android.view.ViewGroup
import garteto.effectlist.EffectViewHolder
import garteto.recycler2.AdapterConfig
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.ItemViewHolder

class MultiTypeHolderFactory(multiTypeAdapterConfig: AdapterConfig) :
    AdapterDelegate(multiTypeAdapterConfig) {

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): ItemViewHolder<*, *> {

        // view type 3 is a frame item, every other type uses the effect layout
        return when (viewType) {
            // This branch gives the same layout and holder as else. Type 2 is listed on its own
            // but gets no special handling.
            2 -> inflater.inflate(R.layout.item_effect, parent, false)
                .let { EffectViewHolder(it) }


            3 -> inflater.inflate(R.layout.item_frame, parent, false)
                .let { FrameItemHolder(it) }

            else -> inflater.inflate(R.layout.item_effect, parent, false)
                .let { EffectViewHolder(it) }
        }
    }
}
