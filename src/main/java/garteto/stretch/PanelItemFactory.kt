/*
 * Supplies the panel's adapter delegates: createPanel gives the progress-row delegate, and
 * createItemRenderer gives a PanelItemCreator bound to this factory. The items map is shared by
 * reference with every ItemViewHolder made through it, so tool states written into it after
 * creation are picked up the next time a holder binds.
 */
package garteto.stretch

import android.view.View
import com.picsart.effect.common.component.bottombar.EffectBottomPanelComponent
import garteto.databinding.PanelToolItemBinding
import garteto.panelfactory.PanelRendererFactory
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.AdapterConfig
import garteto.tools.PanelToolData
import garteto.tools.PanelToolItem
import garteto.toolstate.ToolState

class PanelItemFactory() : PanelRendererFactory {

    /**
     * withDefault affects only getValue: an id with no entry yields a new ToolState that is not
     * stored, while get still returns null.
     */
    val items: MutableMap<String, ToolState> = mutableMapOf<String, ToolState>().withDefault { ToolState() }

    override fun createPanel(component: EffectBottomPanelComponent): AdapterDelegate {
        return PanelItemDelegate(component)
    }

    override fun createItemRenderer(e: AdapterConfig): AdapterDelegate {
        // Passing this lets each created holder read the same items map.
        return PanelItemCreator(e, this)
    }

    class ItemViewHolder(
        val binding: PanelToolItemBinding,
        val itemStates: MutableMap<String, ToolState>
    ) : garteto.recycler2.ItemViewHolder<PanelToolItem, PanelToolData>(binding.root) {

        init {
            // The placeholder is set once per holder, when it is created.
            binding.icon.hierarchy.q(R.drawable.placeholder_rounded_corner)
        }

        override fun bind(item: PanelToolItem) {
            with(binding) {
                label.text = item.data.title

                // Clears the previous image of a recycled holder before the new URI loads.
                icon.hierarchy.reset()
                // INVISIBLE keeps the icon's space in the layout, and the URI is still set while
                // hidden.
                icon.visibility = if (!item.data.isIconVisible) View.INVISIBLE else View.VISIBLE
                icon.setImageURI(item.data.iconUrl)
                toolImage.isSelected = item.data.isSelected
                // iconResId wins when present; otherwise the id is looked up by iconName in the
                // app's package, and getIdentifier returns 0 when no match exists.
                toolImage.setImageResource(item.data.iconResId ?: context.resources.getIdentifier(item.data.iconName, decodeString(63, 71, 1998), context.packageName))
                // getValue with the map default means an id without an entry uses a fresh
                // ToolState instead of throwing.
                arrow.visibility = if (itemStates.getValue(item.id).isExpandable) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }

        // XOR-decodes the given slice of _ENCODED_STRINGS
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // Same XOR slice decoding; bind uses the slice 63 to 71, giving 8 chars.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (_ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        companion object {
            @JvmStatic
            private val _ENCODED_STRINGS: ShortArray =
                shortArrayOf(3019, 3008, 3015, 3021, 3008, 3015, 3022, 1725, 1708, 1727, 1708, 1696, 1704, 1721, 1704, 1727, 1726, 1672, 1717, 1721, 1727, 1708, 1668, 1699, 1707, 1698, 1673, 1700, 1710, 1721, 1700, 1698, 1699, 1708, 1727, 1716, 908, 910, 927, 953, 900, 900, 927, 963, 965, 965, 965, 962, 3577, 3556, 3573, 3581, 531, 517, 534, 512, 530, 530, 565, 534, 531, 528, 530, 1962, 1980, 1967, 1977, 1967, 1964, 1954, 1963, 8321, 8372, 8351, 8342, 8345, 8336, 8350, 8345, 8336, 8378, 8342, 8325, 8348, 8338, 8325)
        }
    }
}
