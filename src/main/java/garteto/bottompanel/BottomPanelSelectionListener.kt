/*
 * Handles selection changes in a RetouchEffectBottomPanelComponent's list of EffectItem entries:
 * it first notifies the panel's optional selectionCallback, then rewrites the view model's
 * itemValues map, and a non-EffectItem item throws ClassCastException on the cast.
 */
package garteto.bottompanel

import android.view.View

import com.beautify.studio.impl.common.component.bottomBar.effect.EffectItem
import com.beautify.studio.impl.common.component.bottomBar.effect.RetouchEffectBottomPanelComponent

import garteto.recycler2.ItemClickListener
import garteto.recycler2.ListItem

class BottomPanelSelectionListener(
        val panel: RetouchEffectBottomPanelComponent
) : ItemClickListener<ListItem> {
    override fun onItemClick(item: ListItem, position: Int, view: View) {
        with(item as EffectItem) {
            super.onItemClick(item, position, view)
        }
    }

    override fun onItemSelectionChanged(
            item: ListItem,
            position: Int,
            view: View,
            selected: Boolean
    ) {
        with(item as EffectItem) {
            panel.selectionCallback?.invoke(item, selected)
            panel.viewModel.apply {
                val nonEffectValue = item is EffectItem.NoEffect
                if (nonEffectValue) {
                    // Reset every stored value to zero.
                    itemValues.keys.forEach { key -> itemValues[key] = 0 }
                } else {
                    // Example: itemValues {k1=2, k2=5} with a pick at position 3 becomes
                    // {currentKey()=3}, while a NoEffect pick instead gives {k1=0, k2=0} and keeps
                    // the keys.
                    itemValues.clear()
                    itemValues[currentKey()] = position
                }
            }
        }
    }
}
