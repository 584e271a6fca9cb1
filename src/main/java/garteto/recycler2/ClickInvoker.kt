/*
 * Turns a (position, item) callback into a selection-change report to the adapter's listener, with
 * no view and a fixed selected flag.
 */
package garteto.recycler2

class ClickInvoker(val adapter: SelectableAdapter<ListItem>, val selected: Boolean) : Function2<Int, ListItem, Unit> {

    public override fun invoke(position: Int, item: ListItem) {
        val currentListener: ItemClickListener<ListItem>? = adapter.listener
        if (currentListener != null) {
            currentListener.onItemSelectionChanged(item, position, null, selected)
        }
    }
}
