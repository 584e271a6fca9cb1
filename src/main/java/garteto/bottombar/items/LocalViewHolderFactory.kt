/*
 * Maps a view-type ordinal back to its LocalViewType and builds the matching view holder.
 * COLOR_TYPE and COLOR_PICKER_TYPE views are created through o.i with fixed layout ids, and their
 * bindings are assembled by hand after looking up R.id.avatar. BLUE_CIRCLE_COLOR_TYPE and
 * NONE_TYPE use CircleImageItemBinding.inflate instead. The companion's decode turns a slice of
 * ENCODED into the message used when avatar is missing.
 */
package garteto.bottombar.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.beautify.studio.impl.common.component.bottomBar.customView.CircleImageView
import com.beautify.studio.impl.common.component.bottomBar.model.LocalViewType
import com.facebook.appevents.o
import garteto.databinding.CircleColorBinding
import garteto.databinding.CircleImageItemBinding
import garteto.databinding.ImageViewBinding
import garteto.itemlist.BaseAdapter
import garteto.itemlist.BaseViewHolder

class LocalViewHolderFactory : BaseAdapter() {
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): BaseViewHolder<*, *> {
        // Built before the branch so both hand-assembled cases can prefix it to the missing view's
        // resource name; it is decoded on every call, including branches that never use it.
        val message = decode(20, 51, 7333)

        // A viewType outside the enum's range throws ArrayIndexOutOfBoundsException; with the four
        // constants handled here, viewType 4 fails.
        return when (LocalViewType.values()[viewType]) {
            LocalViewType.COLOR_TYPE -> {
                val root: View = o.i(parent, 2131559601, parent, false)
                // If avatar is absent, the safe cast yields null and a NullPointerException naming
                // the resource is thrown; a view of another type throws ClassCastException.
                val imageView = root.findViewById(R.id.avatar) as CircleImageView?
                        ?: throw NullPointerException(
                                message.plus(root.resources.getResourceName(R.id.avatar))
                        )
                // root must be a LinearLayout or this cast throws.
                ColorViewHolder(CircleColorBinding(root as LinearLayout, imageView))
            }
            LocalViewType.COLOR_PICKER_TYPE -> {
                val root: View = o.i(parent, 2131559599, parent, false)
                val imageView = root.findViewById(R.id.avatar) as ImageView?
                        ?: throw NullPointerException(
                                message.plus(root.resources.getResourceName(R.id.avatar))
                        )
                ColorPickerViewHolder(ImageViewBinding(root as LinearLayout, imageView))
            }
            LocalViewType.BLUE_CIRCLE_COLOR_TYPE ->
                BlueCircleViewHolder(CircleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent))

            LocalViewType.NONE_TYPE ->
                NoneViewHolder(CircleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        }

    }

    private companion object {
        private val ENCODED = shortArrayOf(
                7998, 7983, 7996, 7979, 7968, 7994, 1108, 1113, 1089, 1111, 1101, 1100, 1137, 1110,
                1118, 1108, 1113, 1100, 1117, 1098, 7400, 7372, 7382, 7382, 7372, 7371, 7362, 7301, 7383, 7360, 7380, 7376,
                7372, 7383, 7360, 7361, 7301, 7379, 7372, 7360, 7378, 7301, 7378, 7372, 7377, 7373, 7301, 7404, 7393, 7327,
                7301, 4334, 4329, 4321, 4331, 4326, 4339, 4322, 4271, 4265, 4265, 4265, 4270
        )

        // XOR-decodes the characters of ENCODED from start (inclusive) to end (exclusive) with key.
        fun decode(start: Int, end: Int, key: Int): String {
            // The length is end minus start; the call above takes 31 characters, indexes 20
            // through 50.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int, XORed with key, and truncated back to a 16-bit
                // Char.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
