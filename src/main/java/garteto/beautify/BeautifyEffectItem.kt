package garteto.beautify

import garteto.items.EffectItem2

/**
 * A beautify effect as the editor lists it, which a tool also hands back as the applied effect.
 */
open class BeautifyEffectItem(name: String, selected: Boolean) : EffectItem2(name, selected), garteto.effects.AppliedEffectItem
