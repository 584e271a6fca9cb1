/*
 * Shows a ColorItem in a CircleColorBinding: the item becomes the view tag, its imageSource loads
 * into avatar, and a non-null title becomes a tooltip.
 */
package garteto.bottombar.items

import garteto.databinding.CircleColorBinding
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem

class ColorViewHolder(val binding: CircleColorBinding) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {
    override fun bindItem(listItem: ListItem<*>) {
        listItem as ColorItem<*>
        itemView.tag = listItem
        val item = listItem.imageSource
        bindImage(item, binding.avatar) { dispatchEvent() }
        listItem.title?.let { showTooltip(it) }
    }


    /**
     * The listener captures no item, so it stays valid when the holder is rebound to another item.
     */
    override fun initViews() {
        itemView.setOnClickListener {
            dispatchEvent()
        }
    }

}
