/*
 * Adapter delegate that, for any view type, inflates the item layout without attaching it to the
 * parent and wraps it in an ItemViewHolder.
 */
package garteto.list

import android.view.LayoutInflater
import android.view.ViewGroup

import garteto.recycler2.AdapterDelegate
import garteto.recycler2.BaseItemViewHolder

class ItemViewHolderFactory protected constructor() : AdapterDelegate(null) {
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): BaseItemViewHolder<*, *> {
        return ItemViewHolder(inflater.inflate(2131559505, parent, false))
    }
}
