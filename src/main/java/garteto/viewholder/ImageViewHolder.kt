/*
 * Shows an ImageItem2 in an image view found by id and stores the item in the view tag at bind
 * time. A click runs the tagged item's action, but only if the tag is a ListItem.
 */
package garteto.viewholder

import android.view.View
import android.widget.ImageView
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem
import garteto.items.ImageItem2

class ImageViewHolder(
    view: View
) : BaseViewHolder<ListItem<*>, ItemConfig>(view) {

    val imageView = view.findViewById<ImageView>(R.id.image)

    override fun initViews() {
        itemView.setOnClickListener { view->
            (view.tag as? ListItem<*>)?.performAction(view)
        }
    }

    override fun bindItem(listItem: ListItem<*>) {
        val item = listItem as ImageItem2
        itemView.tag = item
        bindImage(item.imageSource, imageView, null)
        item.title?.let { title -> showTooltip(title) }
    }

}
