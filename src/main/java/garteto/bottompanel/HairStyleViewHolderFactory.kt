/*
 * Supplies view holders to an AdapterDelegate-based list, inflating each item layout without
 * attaching it to parent.
 */
package garteto.bottompanel

import android.view.LayoutInflater
import android.view.ViewGroup

import garteto.recycler2.AdapterConfig
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.ItemViewHolder
import garteto.effectlist.EffectViewHolder
import garteto.viewholders.HairSimpleViewHolder

class HairStyleViewHolderFactory(
        config: AdapterConfig,
        private val viewType: Int
) : AdapterDelegate(config) {

    override fun createViewHolder(
            parent: ViewGroup,
            inflater: LayoutInflater,
            viewType: Int
    ): ItemViewHolder<*, *> {
        // The holder kind is fixed by the constructor's viewType, not by the call's argument: 0
        // inflates one layout into a HairSimpleViewHolder, and any other value inflates another
        // layout into an EffectViewHolder.
        return when (this.viewType) {
            0 -> {
                val view = inflater.inflate(2131559474, parent, false)
                HairSimpleViewHolder(view!!)
            }
            else -> {
                val view = inflater.inflate(2131559473, parent, false)
                EffectViewHolder(view!!)
            }
        }
    }
}
