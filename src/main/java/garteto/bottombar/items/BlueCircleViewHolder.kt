/*
 * Shows a BlueCircleColorItem in a CircleImageItemBinding: the item becomes the view tag, its
 * imageSource loads into avatar, and a non-null title becomes a tooltip.
 */
package garteto.bottombar.items

import garteto.databinding.CircleImageItemBinding
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem

class BlueCircleViewHolder(val binding: CircleImageItemBinding) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {
    override fun bindItem(listItem: ListItem<*>) {
        // Any other ListItem subtype reaching this holder throws ClassCastException.
        listItem as BlueCircleColorItem<*>
        itemView.tag = listItem
        val item = listItem.imageSource
        bindImage(item, binding.avatar) { dispatchEvent() }
        listItem.title?.let { showTooltip(it) }

    }


    override fun initViews() {
        itemView.setOnClickListener {
            dispatchEvent()
        }
    }

}
