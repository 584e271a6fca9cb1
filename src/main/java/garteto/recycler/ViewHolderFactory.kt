/*
 * Maps an adapter view-type index to a view holder. The index picks a ViewType constant by
 * ordinal, and each constant inflates its own layout and wraps it in a matching holder. Three
 * layouts come from generated binding inflate calls, the icon-label row is bound by hand, and the
 * plain icon row is inflated directly. A failed hand binding throws with a message built from an
 * encoded character table.
 */
package garteto.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beautify.studio.impl.common.component.bottomBar.model.ViewType
import com.facebook.appevents.o
import garteto.itemlist.BaseAdapter
import garteto.itemlist.BaseViewHolder
import garteto.itemlist.ItemConfig
import garteto.databinding.CircleImageBinding
import garteto.databinding.IconLabelBinding
import garteto.databinding.IconLabelBinding2
import garteto.databinding.PhotoItemBinding
import garteto.viewholder.CircleAvatarViewHolder
import garteto.viewholder.ConstraintItemViewHolder
import garteto.viewholder.ImageViewHolder
import garteto.viewholder.LabelImageViewHolder
import garteto.viewholder.TextImageViewHolder

class ViewHolderFactory(config: ItemConfig?) : BaseAdapter(config) {

    override fun createViewHolder(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): BaseViewHolder<*, *> {
        // viewType must be a valid ViewType ordinal; any other value throws
        // ArrayIndexOutOfBoundsException. The when covers every constant, so it needs no else
        // branch.
        return when (ViewType.values()[viewType]) {
            ViewType.ICON_LABEL -> {
                // Binds the child views by hand and reports the first one that is missing
                val view = o.i(parent, 2131559604, parent, false)
                // missingId is updated before each lookup. A null icon leaves it naming the icon,
                // and a null label leaves it naming the label.
                var missingId = 2131364736
                val icon = view.findViewById(2131364736) as ImageView?
                if (icon != null) {
                    missingId = 2131365119
                    val label = view.findViewById(2131365119) as TextView?
                    if (label != null) {
                        // The root view is cast to LinearLayout, so a layout with a different root
                        // type throws ClassCastException.
                        val binding = IconLabelBinding(view as LinearLayout, icon, label)
                        return TextImageViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // The message is the decoded prefix followed by the missing child's full resource
                // name.
                throw NullPointerException(decode(32, 63, 504) + resourceName)
            }
            ViewType.LABEL_ICON -> {
                val binding = IconLabelBinding2.inflate(LayoutInflater.from(parent.context), parent)
                LabelImageViewHolder(binding)
            }
            ViewType.ICON_BADGE -> {
                val binding = PhotoItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                ConstraintItemViewHolder(binding)
            }
            ViewType.CIRCLE_ICON -> {
                val binding = CircleImageBinding.inflate(LayoutInflater.from(parent.context), parent)
                CircleAvatarViewHolder(binding)
            }
            ViewType.ICON -> {
                // attachToRoot is false, so RecyclerView adds the view itself.
                val view = layoutInflater.inflate(2131559602, parent, false)
                ImageViewHolder(view)
            }
        }
    }

    companion object {
        /**
         * Encoded character table; callers pass a half-open index range and a key to decode.
         */
        private val ENCODED = shortArrayOf(
            4036, 4053, 4038, 4049, 4058, 4032, 5182, 5171, 5163, 5181, 5159, 5158, 5147, 5180,
            5172, 5182, 5171, 5158, 5175, 5152, 8587, 8588, 8580, 8590, 8579, 8598, 8583, 8650, 8652, 8652, 8652, 8651,
            437, 401, 395, 395, 401, 406, 415, 472, 394, 413, 393, 397, 401, 394, 413, 412, 472, 398, 401, 413, 399,
            472, 399, 401, 396, 400, 472, 433, 444, 450, 472
        )

        // XORs the given slice of ENCODED with the key
        private fun decode(start: Int, end: Int, key: Int): String {
            // end is exclusive, so start 32 and end 63 give 31 characters.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is XORed with the key and narrowed to a Char; a range past the
                // table's size throws.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
