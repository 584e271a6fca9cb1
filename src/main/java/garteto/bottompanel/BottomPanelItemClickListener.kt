/*
 * Routes list events from a RetouchEffectBottomPanelComponent's effect list into its view model,
 * casting each item to EffectListItem, so any other ListItem type throws ClassCastException.
 */
package garteto.bottompanel

import android.view.View

import com.beautify.studio.impl.common.component.bottomBar.effect.RetouchEffectBottomPanelComponent

import garteto.effects.EffectListItem
import garteto.recycler2.ItemClickListener
import garteto.recycler2.ListItem

class BottomPanelItemClickListener(
        val panel: RetouchEffectBottomPanelComponent
) : ItemClickListener<ListItem> {
    override fun onItemClick(item: ListItem, position: Int, view: View) {
        with(item as EffectListItem) {
            super.onItemClick(item, position, view)
        }
    }

    override fun onItemSelectionChanged(
            item: ListItem,
            position: Int,
            view: View,
            selected: Boolean
    ) {
        with(item as EffectListItem) {
            panel.viewModel.select(item.effect)
            panel.viewModel.apply {
                // Sends currentValue() only if some stored value is above zero; an empty or
                // all-zero itemValues, such as the one a NoEffect pick in
                // BottomPanelSelectionListener leaves, sends 0.
                val value = if (itemValues.isNotEmpty() && itemValues.values.any { it > 0 }) {
                    currentValue()
                } else {
                    0
                }
                panel.updateValue(value)
            }
        }
    }
}
