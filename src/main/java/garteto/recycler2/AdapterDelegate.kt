package garteto.recycler2

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Builds an adapter's view holders for each view type; the adapter gives every holder this delegate's config as
 * its listener.
 */
abstract class AdapterDelegate(val config: AdapterConfig?) {

    abstract fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ItemViewHolder<*, *>

    @Suppress("UNCHECKED_CAST")
    fun create(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ItemViewHolder<in ListItem, in AdapterConfig> {
        return createViewHolder(parent, inflater, viewType) as ItemViewHolder<in ListItem, in AdapterConfig>
    }
}
