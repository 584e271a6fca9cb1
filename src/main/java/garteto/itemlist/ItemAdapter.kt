/*
 * Keeps the row items and has builder create each holder. Each new holder receives builder's
 * config and optional foreground drawable before initViews runs. View types come from each item's
 * viewType, and item ids are positions, so an id follows the slot rather than the item. setItems
 * replaces the whole list. updateItem and updateItemAt replace one entry and notify a change with
 * payload true.
 */
package garteto.itemlist

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import garteto.bottombar.IconLabelItem
import garteto.resources.ColorResources

open class ItemAdapter<T : ListItem<*>>(val builder: BaseAdapter) : RecyclerView.Adapter<BaseViewHolder<in ListItem<*>, in ItemConfig>>() {

    val items = ArrayList<T>()

    override fun onBindViewHolder(holder: BaseViewHolder<in ListItem<*>, in ItemConfig>, position: Int) {
        val item = items[position]
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createHolder(viewType, parent)

    open fun createHolder(viewType: Int, parent: ViewGroup): BaseViewHolder<in ListItem<*>, in ItemConfig> {
        val inflater = LayoutInflater.from(parent.context)
        val holder = builder.createViewHolder(parent, inflater, viewType)
        holder.config = builder.config
        val res = builder.foregroundRes
        if (res != null) {
            val drawable: Drawable? = ColorResources.getDrawable(holder.itemView.context, res)
            // the foreground goes on the FrameLayout that is the first child of the root's first LinearLayout
            val container = (holder.itemView as? ViewGroup)?.getChildAt(0) as? LinearLayout
            // itemView is the FrameLayout that BaseViewHolder wraps around rootView, so child 0 is
            // rootView; if it is not a LinearLayout whose first child is a FrameLayout, the
            // foreground is skipped without error.
            val frame = container?.getChildAt(0) as? FrameLayout
            frame?.foreground = drawable
        }
        holder.initViews()
        return holder
    }

    final override fun getItemCount() = items.size

    /**
     * Elements are copied into items, so later changes to list do not reach the adapter.
     */
    fun setItems(list: ArrayList<T>) {
        items.clear()
        items += list
        notifyDataSetChanged()
    }

    fun updateItem(item: T) {
        // The lookup uses equals, so the first equal entry is replaced; an item that is not in the
        // list is ignored.
        val index = items.indexOf(item)
        if (index != -1) {
            if (item is IconLabelItem<*>) {
                item.primaryImage = null
            }
            items[index] = item
            notifyItemChanged(index, true)
        }
    }

    fun updateItemAt(item: T, index: Int) {
        if (index >= 0 && index < items.size) {
            items[index] = item
            notifyItemChanged(index, true)
        }
    }

    final override fun getItemId(position: Int) = position.toLong()

    final override fun getItemViewType(position: Int) = items[position].viewType()

}
