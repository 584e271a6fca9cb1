/*
 * Handles one callback argument in one of two ways, picked by type. Type 0 inserts a list item
 * into the fragment's actions adapter at index 1 and selects that index. Any other type reads a
 * brush result state and, on success with a bitmap, passes the bitmap to the fragment's view
 * model.
 */
package garteto.lambdas

import com.beautify.studio.impl.common.presentation.BrushResultState
import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment
import garteto.itemlist.ListItem
import garteto.itemlist.SelectableAdapter

class SkinToneInsertHandler(
    val fragment: SkinToneFragment,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // Index 1 is both the insert slot and the slot selected afterwards, and the
                // selection still happens when a list of one or no items skips the insert.
                val position = 1
                val skinToneActionItem = data as ListItem<*>?
                fragment.actionsAdapter?.apply {
                    val newItem = skinToneActionItem!!
                    // the item is only inserted when the list already holds more than one entry
                    if (position < items.size) {
                        items.add(position, newItem)
                        notifyItemInserted(position)
                    }
                }
                (fragment.actionsAdapter as? SelectableAdapter<*>)?.selectItem(position)
            }
            else -> {
                val state = data as BrushResultState?
                if (state is BrushResultState.Success) {
                    state.bitmap?.let {
                        fragment.viewModel().applyBitmap(it)
                    }
                }
            }
        }
    }
}
