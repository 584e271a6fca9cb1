/*
 * Shows a NoneItem in a CircleImageItemBinding: the item becomes the view tag, its item field
 * rather than imageSource loads into avatar, and a non-null title becomes a tooltip.
 */
package garteto.bottombar.items

import garteto.databinding.CircleImageItemBinding
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem

class NoneViewHolder(val binding: CircleImageItemBinding) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {
    override fun bindItem(listItem: ListItem<*>) {
        listItem as NoneItem<*>
        itemView.tag = listItem
        val item = listItem.item
        bindImage(item, binding.avatar) { dispatchEvent() }
        listItem.title?.let { showTooltip(it) }
    }


    /**
     * The listener captures no item, so one listener serves every item bound later.
     */
    override fun initViews() {
        itemView.setOnClickListener {
            dispatchEvent()
        }
    }

}
