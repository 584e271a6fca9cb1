package garteto.viewholders

import android.view.View
import garteto.effectlist.BaseEffectItem
import garteto.recycler2.ItemClickListener
import garteto.recycler2.ItemViewHolder

/**
 * A plain hair style of the hair style list (the list's view type 0): no name, only whether it is
 * the chosen one; a tap reports it to the list's click listener.
 */
class HairSimpleViewHolder(view: View) : ItemViewHolder<BaseEffectItem, ItemClickListener<BaseEffectItem>>(view) {
    override fun bind(item: BaseEffectItem) {
        itemView.isSelected = item.selected
        itemView.setOnClickListener { listener?.onItemClick(item, bindingAdapterPosition, itemView) }
    }
}
