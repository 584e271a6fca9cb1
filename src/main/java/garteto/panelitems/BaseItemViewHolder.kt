package garteto.panelitems

/** A tool panel's view holder: garteto.recycler2's ItemViewHolder. */
typealias BaseItemViewHolder<T, L> = garteto.recycler2.ItemViewHolder<T, L>
