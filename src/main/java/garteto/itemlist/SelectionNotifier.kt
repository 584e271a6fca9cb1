/*
 * Reports each request to listener, then makes item the only selected entry if it is selectable,
 * refreshing every changed row through adapter.updateItem.
 */
package garteto.itemlist

class SelectionNotifier<T : ListItem<*>>(val listener: ItemFactory?, val adapter: SelectableAdapter<T>) {

    fun setSelected(item: T, selected: Boolean) {
        if (listener != null) {
            // position of the item in the list; the last position when it is not found
            var index = -1
            for (current in adapter.items) {
                index++
                if (item == current) break
            }
            listener.onItemSelected(item, index, selected)
        }
        // An already selected item returns early, so clicking it again neither clears it nor
        // refreshes it.
        if (item.selected) return
        if (item.selectable) {
            adapter.items.forEach {
                if (it.selected) {
                    it.selected = false
                    adapter.updateItem(it)
                }
            }
        }
        // A non-selectable item stays unselected, and the other items keep their state.
        item.selected = item.selectable
        adapter.updateItem(item)
    }

}
