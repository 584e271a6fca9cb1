/*
 * Binds a LabeledItem into an icon-with-label row: image from imageSource, label from title2,
 * container visibility from the visible flag, tooltip only when title is non-null.
 */
package garteto.Z5

import androidx.core.view.isVisible

import garteto.O5.LabeledItemBinding
import garteto.Z10.ItemClickListener
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ListItem

class LabeledViewHolder(val binding: LabeledItemBinding) :
    BaseViewHolder<ListItem<*>, LabeledItemBinding>(binding.root) {

    override fun bindItem(item: ListItem<*>) {
        // Any other item type fails here with ClassCastException.
        item as LabeledItem<*>
        itemView.tag = item

        BaseViewHolder.bindImage(item.imageSource, binding.image, null)
        binding.label.text = item.title2
        binding.container.isVisible = item.visible
        val title = item.title
        if (title != null) {
            showTooltip(title)
        }
    }

    override fun initViews() {
        // Set once when the views are set up, not on every bind.
        itemView.setOnClickListener(ItemClickListener(this, 2))
    }
}
