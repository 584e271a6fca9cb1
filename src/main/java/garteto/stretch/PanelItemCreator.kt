/*
 * Builds the view holders for the beautify tool panel list. It inflates the item layout, looks up
 * four children one after another, and returns a PanelItemFactory.ItemViewHolder that shares the
 * factory's state map. If any child is missing it throws NullPointerException naming that
 * resource.
 */
package garteto.stretch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import garteto.databinding.PanelToolItemBinding
import garteto.recycler2.ItemViewHolder
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.AdapterConfig

/**
 * factory supplies the items map that every holder created here reads.
 */
class PanelItemCreator(
    e: AdapterConfig,
    val factory: PanelItemFactory
) : AdapterDelegate(e) {

    override fun createViewHolder(viewGroup: ViewGroup, inflater: LayoutInflater, viewType: Int): ItemViewHolder<*, *> {
        // Not attached to viewGroup; the list adds the view itself.
        val view = inflater.inflate(R.layout.beautify_tool_panel_item_layout, viewGroup, false)
        // Id of the child currently looked up, reported if it is missing
        var missingId = 2131363867
        val icon = view.findViewById(2131363867) as SimpleDraweeView?
        if (icon != null) {
            missingId = 2131365073
            val toolImage = view.findViewById(2131365073) as ImageView?
            if (toolImage != null) {
                missingId = 2131367890
                val label = view.findViewById(2131367890) as TextView?
                if (label != null) {
                    missingId = 2131368121
                    val arrow = view.findViewById(2131368121)
                    if (arrow != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        val binding = PanelToolItemBinding(view as ConstraintLayout, icon, toolImage, label, arrow)
                        // Passed by reference, so later changes to the factory's map reach this
                        // holder.
                        val states = factory.items
                        return PanelItemFactory.ItemViewHolder(binding, states)
                    }
                }
            }
        }
        // Throws Resources.NotFoundException instead if the id is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString(32, 63, 6366) + resourceName)
    }

    companion object {
        /**
         * Read only through decodeString; the error message takes the slice 32 to 63.
         */
        private val _ENCODED_STRINGS: ShortArray = shortArrayOf(6959, 6974, 6957, 6970, 6961, 6955, 4658, 4671, 4647, 4657, 4651, 4650, 4631, 4656, 4664, 4658, 4671, 4650, 4667, 4652, 3230, 3225, 3217, 3227, 3222, 3203, 3218, 3295, 3289, 3289, 3289, 3294, 6291, 6327, 6317, 6317, 6327, 6320, 6329, 6398, 6316, 6331, 6319, 6315, 6327, 6316, 6331, 6330, 6398, 6312, 6327, 6331, 6313, 6398, 6313, 6327, 6314, 6326, 6398, 6295, 6298, 6372, 6398)
    }

    // XOR-decodes the given slice of _ENCODED_STRINGS
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // XORs each element of the slice from start to end with key; the call above yields 31
        // chars.
        val chars = CharArray(end - start)
        for (i in 0 until end - start) {
            chars[i] = (_ENCODED_STRINGS[start + i].toInt() xor key).toChar()
        }
        return String(chars)
    }
}
