/*
 * Shows an ImageTitleItem as a circular avatar. Binding stores the item in the view tag and loads
 * its image into the avatar, and a click reads the tag back to run the item's action.
 */
package garteto.viewholder

import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem
import garteto.databinding.CircleImageBinding
import garteto.items.ImageTitleItem

class CircleAvatarViewHolder(
    val binding: CircleImageBinding
) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {

    override fun initViews() {
        // The safe cast makes a click do nothing when the tag is not a ListItem, for example
        // before the first bind.
        itemView.setOnClickListener { view->
            (view.tag as? ListItem<*>)?.performAction(view)
        }
    }

    override fun bindItem(listItem: ListItem<*>) {
        // Expects an ImageTitleItem; any other ListItem subtype throws ClassCastException here.
        val item = listItem as ImageTitleItem
        itemView.tag = item

        bindImage(
            item.imageSource,
            binding.avatar
        ) { bitmap -> binding.avatar.setImageBitmap(bitmap) }
        item.title?.let { title -> showTooltip(title) }
    }

}
