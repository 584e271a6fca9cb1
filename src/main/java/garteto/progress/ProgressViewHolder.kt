package garteto.progress

import android.view.View
import garteto.recycler2.AdapterConfig
import garteto.recycler2.ItemViewHolder
import garteto.recycler2.ListItem

/** The grid cell that shows the loading indicator while a panel's items load; it has no item data to show. */
class ProgressViewHolder(view: View) : ItemViewHolder<ListItem, AdapterConfig>(view) {
    override fun bind(item: ListItem) = Unit
}
