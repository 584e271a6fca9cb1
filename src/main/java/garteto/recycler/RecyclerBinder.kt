/*
 * Configures a RecyclerView entirely in its initializer, so constructing a binder is enough to
 * attach a layout manager and an adapter. The enabled flag picks a selectable adapter whose
 * view-holder factory gets the spacing and whose selection is set up after the item factory is
 * assigned. Otherwise a plain adapter wraps the same kind of factory, with no spacing.
 */
package garteto.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beautify.uicomponents.progressview.itemDecorator.Orientation
import garteto.itemlist.ItemAdapter
import garteto.itemlist.ItemConfig
import garteto.itemlist.ItemFactory
import garteto.itemlist.ListItem
import garteto.itemlist.SelectableAdapter

class RecyclerBinder(
    val params: DecorationParams,
    val context: Context,
    val recyclerView: RecyclerView,
    var config: ItemConfig?,
    var itemFactory: ItemFactory?
) {

    val adapter: ItemAdapter<ListItem<*>>
    /**
     * Starts null, and the initializer does not assign it.
     */
    var decoration: RecyclerView.n? = null

    init {
        val layoutManager = LinearLayoutManager(context)
        adapter = if (params.enabled) {
            val adapter = ViewHolderFactory(config)
                .also { it.spacing = params.spacing }
            val selectableAdapter = SelectableAdapter<ListItem<*>>(adapter)
                .also {
                    it.itemFactory = itemFactory
                    // Runs after itemFactory is assigned, so selection setup sees the factory
                    // passed to the constructor.
                    it.initSelection()
                }
            selectableAdapter
        } else {
            val adapter = ViewHolderFactory(config)
            ItemAdapter(adapter)
        }
        // Any orientation other than VERTICAL gives a horizontal list.
        if (params.orientation == Orientation.VERTICAL) {
            layoutManager.orientation = LinearLayoutManager.VERTICAL
        } else {
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@RecyclerBinder.adapter
        }
    }
}
