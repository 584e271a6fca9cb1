package garteto.mapper

import garteto.H6.BrushEffectInfo
import garteto.geometry.Contact
import garteto.mappers.Mapper

/**
 * Turns a saved effect category (its name, effect name, fade and colour) into an entry of a
 * directory, field by field.
 */
class RegionMapper : Mapper<BrushEffectInfo, Contact> {
    override fun map(source: BrushEffectInfo): Contact = Contact(source.name, source.effectName, source.fade, source.color)
}
