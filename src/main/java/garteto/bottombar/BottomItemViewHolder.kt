/*
 * Shows an IconLabelItem in a BottomItemBinding. Binding tags the view with the item, loads its
 * image into the icon view and sets the title. It then picks one background image and the view
 * that receives it, and shows a tooltip when the item has one. initViews attaches a click listener
 * to the whole item view.
 */
package garteto.bottombar

import com.facebook.drawee.view.SimpleDraweeView
import com.picsart.extensions.android.ViewExtensions
import garteto.callback.ImageLoadCallback
import garteto.click.ViewClickListener
import garteto.databinding.BottomItemBinding
import garteto.image.ImageProcessor
import garteto.items.ImageSource
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.itemlist.ListItem

class BottomItemViewHolder(val binding: BottomItemBinding) :
    BaseViewHolder<ListItem<*>, ItemConfig>(binding.root) {

    override fun bindItem(listItem: ListItem<*>) {
        // Any other ListItem type throws ClassCastException; the factory creates this holder only
        // for ICON_LABEL and ICON.
        val item = listItem as IconLabelItem<*>
        itemView.tag = item
        val defaultImage = item.image
        bindImage(
            defaultImage,
            binding.iconView,
            null
        )
        binding.titleView.text = item.title2

        // the component shows the primary image first; if there is none,
        // it falls back to the secondary image
        val primaryImage = item.primaryImage
        var backgroundImage: ImageSource? = null
        var backgroundImageHolder: SimpleDraweeView? = null
        ViewExtensions.hide(binding.leftImage)
        // The primary image wins and goes to the thumbnail, which is shown. Otherwise the
        // secondary image goes to leftImage and the thumbnail is hidden. With neither image, the
        // holder and the image both stay null, loadImage receives nulls, and the thumbnail keeps
        // its previous visibility.
        if (primaryImage != null) {
            ViewExtensions.show(binding.thumbnail)
            backgroundImageHolder = binding.thumbnail
            backgroundImage = primaryImage
        } else {
            val secondaryImage = item.secondaryImage
            if (secondaryImage != null) {
                ViewExtensions.hide(binding.thumbnail)
                backgroundImageHolder = binding.leftImage
                backgroundImage = secondaryImage
            }
        }
        ImageProcessor.loadImage(
            backgroundImageHolder,
            backgroundImage,
            ImageLoadCallback(this, 4)
        )

        val tooltipText = item.tooltipText
        if (tooltipText != null) {
            showTooltip(tooltipText)
        }
    }

    override fun initViews() {
        itemView.setOnClickListener(ViewClickListener(this, 11))
    }
}
