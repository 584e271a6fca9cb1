/*
 * Binds a LabelImageItemData into an icon-and-label row. Its image goes into the icon, title2
 * becomes the label text, and title, when present, is shown as a tooltip.
 */
package garteto.viewholder

import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem
import garteto.databinding.IconLabelBinding2
import garteto.items.LabelImageItemData

class LabelImageViewHolder(
    val binding: IconLabelBinding2
) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {

    override fun initViews() {
        itemView.setOnClickListener {
            // Relies on bindItem having already put a ListItem in the tag; otherwise this cast
            // throws.
            val item = it.tag as ListItem<*>
            item.performAction(it)
        }
    }

    override fun bindItem(listItem: ListItem<*>) {
        val item = listItem as LabelImageItemData
        itemView.tag = item
        bindImage(item.imageSource, binding.icon, null)
        binding.label.text = item.title2
        item.title?.let { title ->
            showTooltip(title)
        }
    }

}
