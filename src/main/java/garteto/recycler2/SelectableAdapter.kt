/*
 * Adds single selection on top of ItemAdapter for items that implement Selectable. A click on an
 * unselected item clears the items that are selected, selects it and reports the change to the
 * listener. A click on an already selected item is reported as a plain click and does not deselect
 * it. Every flag change goes through updateItem, so only the affected rows redraw. On attach, the
 * row's view, position and item id go to an optional callback.
 */
package garteto.recycler2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.callback.ItemAttachCallback

public class SelectableAdapter<T : ListItem>(items: MutableList<T>, factory: AdapterDelegate) : ItemAdapter<T>(items, factory) {

    @JvmField
    var callback: ItemAttachCallback? = null

    @JvmField
    var listener: ItemClickListener<T>? = null

    public override fun onItemClick(item: T, position: Int, view: View) {
        super.onItemClick(item, position, view)
        if (item !is Selectable) {
            return
        }
        if ((item as Selectable).isSelected()) {
            val currentListener: ItemClickListener<T>? = this@SelectableAdapter.listener
            if (currentListener != null) {
                currentListener.onItemClick(item, position, view)
            }
        } else {
            this@SelectableAdapter.select(item)
            val currentListener: ItemClickListener<T>? = this@SelectableAdapter.listener
            if (currentListener != null) {
                currentListener.onItemSelectionChanged(item, position, view, true)
            }
        }
    }

    public override fun onViewAttachedToWindow(holder: ItemViewHolder<in ListItem, in AdapterConfig>) {
        super.onViewAttachedToWindow(holder)
        // Without an adapter position there is no item to look up, so the attach callback is
        // skipped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return
        }
        val item: ListItem = this@SelectableAdapter.getItems().get(holder.getAdapterPosition())
        val attachCallback: ItemAttachCallback? = this@SelectableAdapter.callback
        if (attachCallback != null) {
            val itemView: View = holder.itemView
            attachCallback.invoke(itemView, holder.getAdapterPosition(), item.id)
        }
    }

    // Clears the current selection and selects the item with the given id
    public fun selectById(id: String?, callback: ((Int, ListItem) -> Unit)?) {
        // Iterates a snapshot. Each element whose id matches is selected, and with no match every
        // item ends up cleared. Example: for [a selected, b, c] and the id of c, a is cleared and
        // redrawn, c is selected, callback(2, c) runs, and then c is redrawn.
        this@SelectableAdapter.getItems().forEachIndexed { index, elem ->
            if (elem is Selectable) {
                if ((elem as Selectable).isSelected()) {
                    (elem as Selectable).setSelected(false)
                    this@SelectableAdapter.updateItem(elem)
                }
                if (elem.id == id) {
                    (elem as Selectable).setSelected(true)
                    if (callback != null) {
                        callback.invoke(index, elem)
                    }
                    this@SelectableAdapter.updateItem(elem)
                }
            }
        }
    }

    public fun findSelectedIndex(): Int {
        var selectedItem: T? = null
        for (elem in this@SelectableAdapter.getItems()) {
            if ((elem is Selectable) && (elem as Selectable).isSelected()) {
                selectedItem = elem
                break
            }
        }
        // Returns -1 when no Selectable item is selected.
        return if (selectedItem != null) {
            this@SelectableAdapter.getItems().indexOf(selectedItem)
        } else {
            -1
        }
    }

    public fun select(item: T) {
        if (item !is Selectable) {
            return
        }
        // If item is already selected, it is cleared here and selected again below, so its row is
        // updated twice.
        for (elem in this@SelectableAdapter.getItems()) {
            if ((elem is Selectable) && (elem as Selectable).isSelected()) {
                (elem as Selectable).setSelected(false)
                this@SelectableAdapter.updateItem(elem)
            }
        }
        (item as Selectable).setSelected(true)
        this@SelectableAdapter.updateItem(item)
    }
}
