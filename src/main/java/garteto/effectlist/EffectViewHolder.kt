package garteto.effectlist

import android.view.View
import android.widget.TextView
import com.homebutton.tton.easytouci.R
import garteto.recycler2.ItemClickListener
import garteto.recycler2.ItemViewHolder

/**
 * An effect of an effect list: its name, shown selected while it is the chosen effect; a tap
 * reports the effect to the list's click listener.
 */
open class EffectViewHolder(view: View) : ItemViewHolder<BaseEffectItem, ItemClickListener<BaseEffectItem>>(view) {
    private val titleView: TextView? = view.findViewById(R.id.effect_title)

    override fun bind(item: BaseEffectItem) {
        itemView.isSelected = item.selected
        titleView?.text = item.name
        itemView.setOnClickListener { listener?.onItemClick(item, bindingAdapterPosition, itemView) }
    }
}
