/*
 * Shows a ColorPickerItem in an ImageViewBinding: the item becomes the view tag, its imageSource
 * loads into image, and a non-null title becomes a tooltip.
 */
package garteto.bottombar.items

import garteto.databinding.ImageViewBinding
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem

class ColorPickerViewHolder(val binding: ImageViewBinding) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {
    override fun bindItem(listItem: ListItem<*>) {
        listItem as ColorPickerItem<*>
        itemView.tag = listItem
        val item = listItem.imageSource
        // No callback is passed here, unlike the other holders in this package.
        bindImage(item, binding.image, null)
        listItem.title?.let { showTooltip(it) }
    }

    override fun initViews() {
        itemView.setOnClickListener {
            dispatchEvent()
        }
    }

}
