/*
 * Builds a Smooth from an ItemConfig's priority, title and enabled flag, in that order.
 */
package garteto.mappers

import com.beautify.studio.impl.smooth.presentation.Smooth
import garteto.geometry.ItemConfig

class SmoothMapper : Mapper<ItemConfig, Smooth> {
    override fun map(source: ItemConfig) = Smooth(source.priority, source.title, source.enabled)
}
