/*
 * Fills an effect row from the item wrapped in an EffectListItem: a title, an optional remote
 * photo and an icon, with the title and icon following the selected flag. The photo view's
 * hierarchy is reset on every bind. The photo is hidden and its URI cleared when there is no URL,
 * so a recycled row never shows an earlier item's image. The icon comes from iconResId when that
 * is set, otherwise from a lookup by name.
 */
package garteto.effectlist2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import garteto.effectmodel.EffectListItem
import garteto.recycler2.ItemViewHolder
import garteto.recycler2.ListItem

class ImageItemHolder(view: View) : ItemViewHolder<EffectListItem, Any>(view) {

    private val titleText: TextView = view.findViewById(R.id.title)
    private val iconView: ImageView = view.findViewById(R.id.icon)
    private val photoView: SimpleDraweeView = view.findViewById(R.id.draweeView)

    override fun bind(listItem: ListItem) {

        val item = (listItem as EffectListItem).item
        titleText.text = item.title
        titleText.isSelected = item.selected

        val photoUrl = item.photoUrl
        // Null, empty and whitespace-only URLs all count as missing.
        val hasPhotoUrl = !photoUrl.isNullOrBlank()
        with(photoView) {
            hierarchy.reset()
            visibility =
                if (hasPhotoUrl) View.VISIBLE else View.GONE

            if (hasPhotoUrl) {
                hierarchy.q(R.drawable.add_image_placeholder)
                setImageURI(photoUrl)
            } else {
                setImageURI(null as String?)
            }
        }

        // When iconResId is null, the id is looked up by iconName in this app's package, with a
        // resource type decoded from encodedStrings; getIdentifier returns 0 when nothing matches.
        val iconResId = item.iconResId ?: context.resources.getIdentifier(item.iconName, decode(24,32, 1729), context.packageName)
        iconView.isSelected = item.selected
        iconView.setImageResource(iconResId)

    }

    companion object {
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        private val encodedStrings = shortArrayOf(
            6496, 6525, 6508, 6500, 6495, 6496, 6508, 6526, 896, 909, 901, 4422, 4420, 4433, 4416, 4418, 4426, 4439, 4444, 4455, 4420, 4417, 4418, 4416, 1701, 1715, 1696, 1718, 1696, 1699, 1709, 1700
        )
    }
}
