/*
 * Builds a Detail from a SoftenConfig: the settings' shadow, antialias and label come first, then
 * radius, threshold, opacity and strength in order.
 */
package garteto.mappers

import com.beautify.studio.impl.detail.presentation.Detail
import garteto.geometry.SoftenConfig

class DetailMapper : Mapper<SoftenConfig, Detail> {
    override fun map(source: SoftenConfig) = source.run {
        Detail(settings.shadow, settings.antialias, settings.label, radius, threshold, opacity, strength)
    }
}
