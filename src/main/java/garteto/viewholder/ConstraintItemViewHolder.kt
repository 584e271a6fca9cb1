/*
 * Binds an IconBadgeItem into a photo row made of a badge image, a text label and at most one side
 * image chosen by priority. The item is stored in the view tag so the click listener can run its
 * action. Its position becomes the view id, or 0 when the position is null.
 */
package garteto.viewholder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.picsart.extensions.android.gone
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem
import garteto.databinding.PhotoItemBinding
import garteto.items.DrawableItem
import garteto.items.IconBadgeItem
import garteto.items.ImageSource
import garteto.utils.safeLet

class ConstraintItemViewHolder(
    val binding: PhotoItemBinding
) : BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {

    /**
     * Used only as the left image width when the VIP badge branch runs.
     */
    val sizePx: Int = io.sentry.util.c.m(28)

    override fun initViews() {
        itemView.setOnClickListener {
            // This cast succeeds only after bindItem has stored an IconBadgeItem in the tag;
            // otherwise it throws.
            val item = it.tag as IconBadgeItem<*>
            item.performAction(it)
        }
    }

    override fun bindItem(listItem: ListItem<*>) {
        val item = listItem as IconBadgeItem<*>
        itemView.tag = item
        itemView.id = item.position ?: 0


        bindImage(item.imageSource, binding.badge, null)
        binding.title.text = item.title2
        // Both side images are hidden at the start of every bind, before the branch below picks at
        // most one of them.
        binding.thumbnail.gone()
        binding.leftImage.gone()

        var imageView: View? = null
        var img: ImageSource? = null

        // Selected icon goes to the thumbnail; otherwise a VIP badge or the default icon goes to the left image
        when {
            item.selectedIcon != null ->{
                imageView = binding.thumbnail
                img = item.selectedIcon
            }
            // The when stops at the first match, so an item with a VIP badge and a defaultIcon
            // uses the VIP branch. If that badge has no icon, img stays null and safeLet binds
            // nothing.
            item.badgeIcon?.isVip == true ->{
                imageView = binding.leftImage
                item.badgeIcon?.icon?.let { img = DrawableItem(it) }
                imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = sizePx
                }
            }
            item.defaultIcon != null -> {
                imageView = binding.leftImage
                img = item.defaultIcon
            }
        }

        // Runs only when both a target view and an image are present
        safeLet(imageView, img) { view, image ->
            bindImage(image, view as ImageView, null)
        }

        item.title?.let { title ->
            showTooltip(title)
        }

    }
}
