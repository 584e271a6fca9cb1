/*
 * Backs a RecyclerView with a mutable list of items. Each item's type picks the holder that the
 * delegate's create builds, and each bind hands the item at that position to the holder. New
 * holders get the delegate's config as their listener and a click handler that routes to the
 * overridable onItemClick. updateItem redraws one row with a true payload, which reaches the
 * holder's bindWithPayloads, while setItems replaces the whole list and redraws everything.
 */
package garteto.recycler2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class ItemAdapter<T : ListItem>(@JvmField val items: MutableList<T>, @JvmField val factory: AdapterDelegate) : RecyclerView.Adapter<ItemViewHolder<in ListItem, in AdapterConfig>>() {

    /**
     * Refills the same list instance, because the field is a val shared by binding and click
     * handling.
     */
    fun setItems(items: List<T>) {
        val currentItems = this@ItemAdapter.items
        currentItems.clear()
        currentItems.addAll(items)
        this@ItemAdapter.notifyDataSetChanged()
    }

    public open fun onItemClick(item: T, position: Int, view: View) {

    }

    public override fun onViewAttachedToWindow(holder: ItemViewHolder<in ListItem, in AdapterConfig>) {
        holder.onAttach()
        super.onViewAttachedToWindow(holder)
    }

    public fun updateItem(item: ListItem) {
        // Matches by equals, so the stored element equal to item is swapped for the given
        // instance; an item not in the list changes nothing.
        val currentItems = this@ItemAdapter.items as MutableList<ListItem>
        val index = currentItems.indexOf(item)
        if (index == -1) {
            return
        }
        currentItems.set(index, item)
        this@ItemAdapter.notifyItemChanged(index, true)
    }

    public fun getItems(): List<T> {
        // Returns a copy, so changes to the result never reach the adapter's list.
        return this@ItemAdapter.items.toList()
    }

    public final override fun getItemCount(): Int {
        return this@ItemAdapter.items.size
    }

    public final override fun getItemViewType(position: Int): Int {
        return this@ItemAdapter.items.get(position).type
    }

    public final override fun onBindViewHolder(holder: ItemViewHolder<in ListItem, in AdapterConfig>, position: Int) {
        holder.bind(this@ItemAdapter.items.get(position))
    }

    public final override fun onBindViewHolder(holder: ItemViewHolder<in ListItem, in AdapterConfig>, position: Int, payloads: MutableList<Any>) {
        // Without payloads fall back to a full bind
        if (payloads.isEmpty()) {
            // The framework's default sends this to the two-argument onBindViewHolder, a full
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.bindWithPayloads(this@ItemAdapter.items.get(position), payloads)
        }
    }

    public final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<in ListItem, in AdapterConfig> {
        val inflater = LayoutInflater.from(parent.getContext())
        val holder = this@ItemAdapter.factory.create(parent, inflater, viewType)
        holder.listener = this@ItemAdapter.factory.config
        holder.itemView.setOnClickListener { view ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                this@ItemAdapter.onItemClick(this@ItemAdapter.items.get(position), position, view)
            }
        }
        return holder
    }

    public final override fun onViewDetachedFromWindow(holder: ItemViewHolder<in ListItem, in AdapterConfig>) {
        super.onViewDetachedFromWindow(holder)
    }
}
