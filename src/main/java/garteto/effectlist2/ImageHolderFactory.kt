/*
 * Inflates item_effect_image and wraps it in an ImageItemHolder, ignoring viewType. The view is
 * not attached to the parent when it is inflated.
 */
package garteto.effectlist2

import android.view.LayoutInflater
import android.view.ViewGroup
import garteto.recycler2.AdapterConfig
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.ItemViewHolder

class ImageHolderFactory(config: AdapterConfig) : AdapterDelegate(config) {
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ItemViewHolder<*, *> {
        val view = inflater.inflate(R.layout.item_effect_image, parent, false)
        return ImageItemHolder(view)
    }
}
