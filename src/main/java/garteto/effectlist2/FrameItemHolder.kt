/*
 * Binds an ExtendedEffectItem to a frame row. The selected flag sets the row's activated state, a
 * tap hands the item to the listener, and the frame gets a highlight foreground.
 */
package garteto.effectlist2

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import garteto.effectlist.EffectClickListener
import garteto.effectlist.ExtendedEffectItem
import garteto.recycler2.ItemViewHolder
import garteto.recycler2.ListItem

class FrameItemHolder (view: View) : ItemViewHolder<ExtendedEffectItem, EffectClickListener>(view) {
    private val frameView = view.findViewById<FrameLayout>(R.id.frame)

    /**
     * Loaded once when the holder is created and reused on every bind, so rebinding never reloads
     * it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private val highlightDrawable: Drawable = context.resources.getDrawable(R.drawable.frame_selector)

    override fun bind(
        listItem: ListItem
    ) {
        // Throws ClassCastException if this holder is given any other ListItem type.
        val item = listItem as ExtendedEffectItem
        itemView.isActivated = item.selected

        // Runs when the row is tapped with the bound item, and nothing happens when no listener is set.
        itemView.setOnClickListener { listener?.onItemClick(item) }

        frameView.foreground = highlightDrawable
    }
}
