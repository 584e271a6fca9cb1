/*
 * Binds one effect row: bind casts the list item to an EffectListItem and fills the title, preview
 * image and badge from it. The image and padding depend on whether the effect has an image. The
 * badge depends on a per-effect flag in default shared preferences, read under a key built from a
 * decoded prefix plus the effect's id and suffix. The private decode helper rebuilds that prefix
 * from the encoded table at bind time.
 */
package garteto.effectlist

import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import garteto.recycler2.ListItem

class EffectItemViewHolder(
    view: View
) : garteto.recycler2.ItemViewHolder<ListItem, View>(view) {

    val titleView : TextView = view.findViewById(R.id.title)
    val imageView : SimpleDraweeView = view.findViewById(R.id.ivPreview)
    val badgeView : ImageView = view.findViewById(R.id.ivBadge)

    override fun bind(item: ListItem) {
        // Only EffectListItem rows can be bound here; any other ListItem makes this cast throw
        // ClassCastException.
        val effect = (item as garteto.effectitems.EffectListItem).effectItem

        val label = effect.label
        titleView.text = label
        titleView.isSelected = effect.selected
        // The right padding is 0 when a preview image sits beside the title; otherwise it takes
        // the value returned by io.sentry.util.c.m(16).
        titleView.setPadding(
            titleView.paddingLeft, titleView.paddingTop,
            if (effect.hasImage) 0 else io.sentry.util.c.m(16),
            titleView.paddingBottom
        )

        // The hierarchy is reset before each bind because holders are reused, so a placeholder or
        // state from an earlier row does not carry over.
        imageView.hierarchy.reset()
        imageView.visibility = (if (effect.hasImage) View.VISIBLE else View.GONE)
        if (effect.hasImage) {
            imageView.hierarchy.setPlaceholderImage(R.drawable.ic_effect_placeholder)
            imageView.setImageURI(effect.imageUrl)
        } else {
            // The URI is cleared for image-less effects so a reused holder stops showing or
            // loading the previous row's picture.
            imageView.setImageURI(null as String?)
        }

        // A missing key reads as false, so the badge follows showBadge until the flag for this id
        // and suffix is set to true; after that it stays hidden.
        val showedBadge = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(decode(29, 53, 9879) + effect.id + effect.suffix, false)
        if (showedBadge) {
            badgeView.visibility = View.GONE
        } else {
            badgeView.visibility = (if (effect.showBadge) View.VISIBLE else View.GONE)
        }
    }

    private companion object {
        // Encoded string table; decode XORs the slice [start, end) with the key.
        val encodedStrings = shortArrayOf(
            232, 245, 228, 236, 215, 232, 228, 246, 22, 27, 19, 7246, 7233, 7245, 7237, 7284, 7254,
            9486, 9484, 9499, 9491, 9495, 9483, 9491, 9532, 9503, 9498, 9497, 9499, 9972, 9974, 9955, 9970, 9968, 9976,
            9957, 9966, 9928, 9977, 9970, 9952, 9928, 9973, 9974, 9971, 9968, 9970, 9928, 9956, 9983, 9976, 9952, 9977,
            5725, 5718, 5700, 5745, 5714, 5719, 5716, 5718
        )

        /**
         * The result has end - start characters, so the call in bind with 29 and 53 yields 24.
         * start equal to end gives an empty string, start greater than end throws on the negative
         * array size, and a slice past the table throws an index error.
         */
        fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
