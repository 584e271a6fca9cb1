/*
 * Builds the view holder for each bottom-bar view type by mapping the adapter's integer viewType
 * back to a ViewType constant. For two types the code finds child views by id in the inflated
 * layout and wraps them in hand-built bindings. If a child is missing, it throws a
 * NullPointerException that names the missing resource. The other three types use generated
 * inflate calls. The companion holds an XOR-encoded table, and decode builds the error-message
 * prefix from it.
 */
package garteto.Z5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.beautify.studio.impl.common.component.bottomBar.model.ViewType
import com.facebook.appevents.o

import garteto.O5.CircleImageBinding
import garteto.O5.IconLabelBinding2
import garteto.O5.ImageItemBinding
import garteto.O5.LabeledItemBinding
import garteto.O5.PhotoItemBinding
import garteto.itemlist.BaseAdapter
import garteto.itemlist.BaseViewHolder
import garteto.viewholder.CircleAvatarViewHolder
import garteto.viewholder.ConstraintItemViewHolder
import garteto.viewholder.LabelImageViewHolder

/**
 * Фабрика view holder'ов для разных типов элементов нижней панели
 */
class ViewHolderFactory : BaseAdapter() {

    /**
     * viewType must be a ViewType ordinal, as LabeledItem reports.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): BaseViewHolder<*, *> {

        // An int outside the ordinal range throws ArrayIndexOutOfBoundsException before any layout
        // is created.
        return when (ViewType.values()[viewType]) {

            ViewType.ICON_LABEL -> {
                // The returned view is treated as the row root, and its children are looked up by
                // id below.
                val view = o.i(parent, 2131559652, parent, false)
                // Each required child is checked separately, so the message names exactly the
                // resource that was missing.
                val image = view.findViewById(2131364736) as ImageView?
                    ?: throw NullPointerException(
                        decode(20, 51, 9792) + view.resources.getResourceName(
                            2131364736
                        )
                    )
                val label = view.findViewById(2131365119) as TextView?
                    ?: throw NullPointerException(
                        decode(20, 51, 9792) + view.resources.getResourceName(
                            2131365119
                        )
                    )
                val container = view.findViewById(2131366028) as View?
                    ?: throw NullPointerException(
                        decode(20, 51, 9792) + view.resources.getResourceName(
                            2131366028
                        )
                    )
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                LabeledViewHolder(
                    LabeledItemBinding(
                        container,
                        image,
                        label,
                        view as ConstraintLayout
                    )
                )
            }
            // Uses a fresh inflater from the parent's context instead of the inflater passed in.
            ViewType.ICON_BADGE -> ConstraintItemViewHolder(
                PhotoItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
            ViewType.CIRCLE_ICON -> CircleAvatarViewHolder(
                CircleImageBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
            // Same lookup as ICON_LABEL, but only the image child is needed and the root must be a
            // FrameLayout.
            ViewType.ICON -> {
                val view = o.i(parent, 2131559724, parent, false)
                val image = view.findViewById(2131364736) as ImageView?
                    ?: throw NullPointerException(
                        decode(20, 51, 9792) + view.resources.getResourceName(
                            2131364736
                        )
                    )
                val binding = ImageItemBinding(view as FrameLayout, image)
                ImageViewHolder(binding)
            }
            ViewType.LABEL_ICON -> LabelImageViewHolder(
                IconLabelBinding2.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                )
            )
        }
    }

    companion object {

        /**
         * Entries are meaningful only after XOR with the key passed to decode, and a slice is
         * chosen by start and end index.
         */
        private val ENCODED = shortArrayOf(
            4218, 4203, 4216, 4207, 4196, 4222, 6495, 6482, 6474, 6492, 6470, 6471, 6522, 6493,
            6485, 6495, 6482, 6471, 6486, 6465, 9741, 9769, 9779, 9779, 9769, 9774, 9767, 9824, 9778, 9765, 9777, 9781,
            9769, 9778, 9765, 9764, 9824, 9782, 9769, 9765, 9783, 9824, 9783, 9769, 9780, 9768, 9824, 9737, 9732, 9850,
            9824, 6950, 6945, 6953, 6947, 6958, 6971, 6954, 7015, 7009, 7009, 7009, 7014
        )

        // Расшифровывает строку из таблицы ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            // Output length is end minus start, so decode(20, 51, ...) yields 31 characters from
            // indices 20 through 50. end is exclusive and must not exceed the table size.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int, XORed with the key and narrowed to a Char.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
