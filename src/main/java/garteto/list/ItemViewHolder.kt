/*
 * Binds a tool item into a card: it sets the activated state, tints the title background, shows or
 * hides two secondary images from URLs, and loads the main photo from the item's image source.
 * Views and drawables are looked up once in init and reused on every bind. The lifecycle listener,
 * when set, hears about each bind and attach. Photo placeholders rotate through three resources by
 * adapter position.
 */
package garteto.list

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.homebutton.tton.easytouci.R
import com.picsart.effect.core.ImageSource
import com.picsart.extensions.android.toUri

import garteto.resources.ColorResources
import garteto.recycler2.BaseItemViewHolder
import garteto.recycler2.ListItem
import garteto.toolitem.ToolItemBase

class ItemViewHolder(view: View) : BaseItemViewHolder<ListItem, Any>(view) {

    /**
     * Holds the item from the previous bind; its id is compared against the incoming one before
     * being replaced.
     */
    var item: ToolItemBase? = null
    val photo: SimpleDraweeView
    val container: FrameLayout
    val placeholderIds: List<Int>
    val thumbnail: SimpleDraweeView
    val iconView: SimpleDraweeView
    val title: TextView?
    val backgroundDrawable: LayerDrawable?
    val foregroundDrawable: Drawable?
    override fun bind(item: ListItem) {
        // Throws ClassCastException if the adapter passes any other ListItem kind.
        item as ToolItemBase
        if (this.item?.id != item.id) {
            listener as ListItemViewHolderLifecycle?
        }

        this.item = item
        (listener as ListItemViewHolderLifecycle?)?.bindItem(item)
        // Drives activated-state selectors in the layout from the item's selection flag.
        itemView.isActivated = item.selected

        container.foreground = foregroundDrawable

        title?.text = item.iconUrl

        val customColor: Int =
            ColorResources.getColor(context, R.dimen.design_navigation_item_vertical_padding)

        val drawable = backgroundDrawable

        // Only the layer with this id inside the layer list is tinted, and SRC_ATOP keeps that
        // layer's alpha shape while replacing its colour.
        drawable?.findDrawableByLayerId(2131363961)?.colorFilter =
            PorterDuffColorFilter(customColor, PorterDuff.Mode.SRC_ATOP)

        title?.background = drawable

        // When label is null the thumbnail is hidden and its image cleared.
        setImageOrHide(thumbnail, item.removable && item.label != null, item.label)

        // Passing false always hides the icon view and loads a null URI, whatever the subtitle
        // holds.
        setImageOrHide(iconView, false, item.subtitle)

        val imageSource = item.state
        val pos = adapterPosition
        // Rotates placeholders by position; for example, position 4 with three ids picks index 4 %
        // 3 = 1.
        val id = placeholderIds[pos % placeholderIds.size]
        with(photo) {
            // Drops any image or placeholder left over from the previously bound item before the
            // new source is applied.
            hierarchy.reset()

            // Clears any earlier image request before the branch below sets one for this source.
            setImageURI(null as Uri?, imageSource)

            // Empty, placeholder and error sources all fall back to the position-based
            // placeholder, while resource sources use their own id.
            when (imageSource) {
                is ImageSource.NoneSource -> hierarchy.setImage(null, 1)
                ImageSource.EmptySource -> hierarchy.setPlaceholder(id)
                is ImageSource.PlaceholderSource -> hierarchy.setPlaceholder(id)
                is ImageSource.UriSource -> setImageURI(imageSource.uri.toUri(), imageSource)
                is ImageSource.BitmapSource -> hierarchy.setImage(BitmapDrawable(imageSource.bitmap), 1)
                is ImageSource.ResourceSource -> hierarchy.setPlaceholder(imageSource.resId)
                ImageSource.ErrorSource -> hierarchy.setPlaceholder(id)
            }


        }

    }

    /**
     * Hands the root item view to the listener when the holder is attached, if a listener is set.
     */
    override fun onAttach() {
        (listener as ListItemViewHolderLifecycle?)?.attachView(itemView)
    }

    init {
        container = view.findViewById(R.id.card_Content)
        thumbnail = view.findViewById(R.id.icon_Photo)
        iconView = view.findViewById(R.id.icon_View)
        // The title is nullable, so a layout without this id is tolerated; the other views are
        // declared non-null.
        title = view.findViewById(R.id.titleTextView)
        // If the resource is not a layer list, as? yields null, and bind then skips both the tint
        // and the title background.
        backgroundDrawable = context.resources.getDrawable(2131231633) as? LayerDrawable
        foregroundDrawable = context.resources.getDrawable(2131234971)

        photo = view.findViewById<SimpleDraweeView>(R.id.card_Photo).apply {
            setBackgroundResource(2131234864)
            // Clips the photo to its background outline so the image takes the background's shape.
            setClipToOutline(true)
        }
        placeholderIds = arrayOf(
            2131235240,
            2131235241,
            2131235242
        ).toList()

    }

    companion object {
        fun setImageOrHide(view: SimpleDraweeView, state: Boolean, url: String?) {
            // Visibility and content follow the same flag: when it is false the view is GONE and
            // gets a null URI, so a recycled view shows nothing from its previous item.
            view.visibility = if (state) View.VISIBLE else View.GONE

            with(view) {
                hierarchy.reset()
                if (state) {
                    setImageURI(url)
                } else {
                    setImageURI(null as String?)
                }
            }
        }

    }
}
