/*
 * Supplies the panel's progress row: each holder inflates item_grid_progress and wraps it in a
 * ProgressViewHolder, whatever the viewType.
 */
package garteto.stretch

import android.view.LayoutInflater
import android.view.ViewGroup
import garteto.recycler2.ItemViewHolder
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.AdapterConfig
import garteto.progress.ProgressViewHolder

class PanelItemDelegate(e: AdapterConfig) : AdapterDelegate(e) {

    override fun createViewHolder(viewGroup: ViewGroup, inflater: LayoutInflater, viewType: Int): ItemViewHolder<*, *> {
        // Not attached to viewGroup; the list adds it.
        val view = inflater.inflate(R.layout.item_grid_progress, viewGroup, false)
        return ProgressViewHolder(view)
    }
}
