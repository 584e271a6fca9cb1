/*
 * Adds single selection to ItemAdapter. A row click passes its item to selectionHelper, which
 * exists only after initSelection. Binding copies each item's selected flag onto the row view.
 */
package garteto.itemlist

import android.view.ViewGroup

class SelectableAdapter<T : ListItem<*>>(builder: BaseAdapter) : ItemAdapter<T>(builder) {

    var listener: ItemFactory? = null

    override fun onBindViewHolder(holder: BaseViewHolder<in ListItem<*>, in ItemConfig>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Until initSelection runs, rows keep whatever selected state their view already had.
        if (selectionHelper == null) return
        val item = items[position]
        item.let { holder.itemView.isSelected = it.selected }
    }

    override fun createHolder(viewType: Int, parent: ViewGroup): BaseViewHolder<in ListItem<*>, in ItemConfig> {
        val holder = super.createHolder(viewType, parent)
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 while a holder is being removed; getOrNull then returns null
            // and the click is dropped.
            val item = items.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            selectionHelper?.setSelected(item, true)
        }
        return holder
    }

    var selectionHelper: SelectionNotifier<T>? = null

    fun initSelection() {
        // listener is read only here, so setting it afterwards does not reach the helper.
        selectionHelper = SelectionNotifier(listener, this)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        val item = if (position in 0..items.size - 1) items[position] else null
        // false only reaches the listener; a selectable item still becomes selected.
        if (item != null) selectionHelper?.setSelected(item, false)
    }

}
