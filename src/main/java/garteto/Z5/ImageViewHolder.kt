/*
 * Binds an ImageItem2 into an image-only row: stores the item as the row tag, loads its image
 * source and shows a tooltip only when the title is non-null.
 */
package garteto.Z5

import garteto.O5.ImageItemBinding
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ListItem
import garteto.items.ImageItem2

class ImageViewHolder(val binding: ImageItemBinding) :
    BaseViewHolder<ListItem<*>, ImageItemBinding>(binding.root) {

    override fun bindItem(item: ListItem<*>) {
        // Any other item type fails here with ClassCastException.
        item as ImageItem2
        itemView.tag = item
        BaseViewHolder.bindImage(item.imageSource, binding.image, null)
        val title = item.title
        if (title != null) {
            showTooltip(title)
        }
    }

    override fun initViews() {
        itemView.setOnClickListener(ImageClickListener(this, 0))
    }
}
