/*
 * Base holder that binds one item and keeps its context and an adapter-assigned listener; payload
 * binds fall back to a full bind.
 */
package garteto.recycler2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T : ListItem, L : AdapterConfig>(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField
    var listener: L? = null

    @JvmField
    val context: Context = view.context

    abstract fun bind(item: T)

    open fun bindWithPayloads(item: T, payloads: MutableList<Any>) {
        bind(item)
    }

    open fun onAttach() {

    }
}
